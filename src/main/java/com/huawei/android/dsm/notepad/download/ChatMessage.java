/*
 * Serializable message record holding sender, receiver, content, timing, file and status fields as
 * strings, plus a numeric id. Equality hinges on friendNumber, and only when it is set also on
 * packetId and id; hashCode uses friendNumber alone, so equal records always share a hash.
 * toString lists every field except remark.
 */
package com.huawei.android.dsm.notepad.download;

import java.io.Serializable;

/**
 * 消息对象
 * 
 */
public final class ChatMessage implements Serializable {
	/**
	 * 消息id
	 */
	private long id;

	private String userName;

	private String userNumber;

	private String friendName;

	private String friendNumber;

	private String message;

	private String messageType;

	private String messageTime;

	private String filePath;

	private String status;

	private String type;

	private String fileType;

	private String packetId;

	/**
	 * Starts as an empty string rather than null.
	 */
	private String remark = "";
	


	@Override
	public final boolean equals(Object object) {
		if (this == object) {
			return true;
		} else if (object == null) {
			return false;
		} else if (getClass() != object.getClass()) {
			return false;
		} else {
			final ChatMessage other = (ChatMessage) object;
			// packetId and id are only compared when friendNumber is set
			if (this.friendNumber == null) {
				if (other.friendNumber != null) {
					return false;
				}
			} else if (!this.friendNumber.equals(other.friendNumber)) {
				return false;
			} else if (packetId == null ? other.packetId != null : !packetId.equals(other.packetId)) {
				return false;
			} else if (id != other.id) {
				return false;
			}

			return true;
		}
	}

	@Override
	public final int hashCode() {
		// Consistent with equals because equal records always have equal friendNumber; every
		// record with a null friendNumber hashes to 0.
		return friendNumber == null ? 0 : friendNumber.hashCode();
	}

	@Override
	public final String toString() {
		return "ChatMessage [ id = " + this.id + " ,userName=" + userName
				+ " ,userNumber=" + userNumber + ", friendName=" + friendName
				+ ", friendNumber=" + friendNumber + ", message=" + message
				+ ", messageType=" + messageType + ", messageTime="
				+ messageTime + ", status=" + status + ", type=" + type
				+ ", fileType=" + fileType + ", packetId=" + packetId
				+ ", filePath=" + filePath + " ]";
	}

}
