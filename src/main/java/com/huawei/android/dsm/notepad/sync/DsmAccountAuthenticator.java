/*
 * Account authenticator whose only working operation is addAccount, which answers with an intent
 * for DSMAccountAuthenticatorActivity carrying the caller's response object. Every other operation
 * returns null.
 */
package com.huawei.android.dsm.notepad.sync;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class DsmAccountAuthenticator
  extends AbstractAccountAuthenticator
{
  /**
   * Used only to build the addAccount intent.
   */
  private Context context;

  public DsmAccountAuthenticator(Context context)
  {
    super(context);
    this.context = context;
  }

  @Override
  public final Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options)
  {
    Bundle result = new Bundle();
    Intent intent = new Intent(this.context, DSMAccountAuthenticatorActivity.class);
    // These keys match AccountManager's KEY_ACCOUNT_AUTHENTICATOR_RESPONSE and KEY_INTENT, so the
    // account framework starts the activity, and the activity can report its result through the
    // response.
    intent.putExtra("accountAuthenticatorResponse", response);
    result.putParcelable("intent", intent);
    return result;
  }

  @Override
  public final Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options)
  {
    // Null from this and the other overrides gives the caller no result bundle.
    return null;
  }

  @Override
  public final Bundle editProperties(AccountAuthenticatorResponse response, String accountType)
  {
    return null;
  }

  @Override
  public final Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options)
  {
    return null;
  }

  @Override
  public final String getAuthTokenLabel(String authTokenType)
  {
    return null;
  }

  @Override
  public final Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features)
  {
    return null;
  }

  @Override
  public final Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options)
  {
    return null;
  }
}
