/*
 * One component entry from an upgrade check reply, filled field by field by UpgradeHandler from
 * the name, version, versionid, description, url and forcedupdate elements. All values stay as raw
 * text, forcedUpdate included.
 */
package com.huawei.android.dsm.notepad.account.upgrade;

//升级的bean
public final class UpdateComponent {

	/**
	 * UpgradeHandler does not set this, so components it builds report false unless a caller sets
	 * it.
	 */
	private boolean autoUpgrade;

	private String description;

	private String forcedUpdate;

	/**
	 * name and versionId have setters but no getters and are visible only through toString.
	 */
	private String name;

	private String url;

	private String version;

	private String versionId;

	public String getDescription() {
		return this.description;
	}

	public String getForcedUpdate() {
		return this.forcedUpdate;
	}

	public String getUrl() {
		return this.url;
	}

	public String getVersion() {
		return this.version;
	}

	public boolean isAutoUpgrade() {
		return this.autoUpgrade;
	}

	public void setAutoUpgrade(final boolean autoUpgrade) {
		this.autoUpgrade = autoUpgrade;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public void setForcedUpdate(final String forcedUpdate) {
		this.forcedUpdate = forcedUpdate;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setUrl(final String url) {
		this.url = url;
	}

	public void setVersion(final String version) {
		this.version = version;
	}

	public void setVersionId(final String versionId) {
		this.versionId = versionId;
	}

	@Override
	public String toString() {
		return "UpdateComponent [autoUpgrade=" + this.autoUpgrade
				+ ", description=" + this.description + ", name=" + this.name
				+ ", url=" + this.url + ", version=" + this.version
				+ ", versionID=" + this.versionId + ", forcedupdate="
				+ this.forcedUpdate + "]";
	}

}
