/*
 * Mutable holder of five string settings (imHost, imPort, tpf, cab and version) that ConfigManager
 * obtains from parsed XML; the getters and setters do no checking.
 */
package com.huawei.android.dsm.notepad.download;

public class Config {

	
		private String imHost;
		
		/**
		 * Kept as a string; nothing here checks that it is numeric.
		 */
		private String imPort;
		
		private String tpf;
		
		private String cab;
		
		private String version;

		
		
		public String getCab() {
			return cab;
		}

		public String getImHost() {
			return imHost;
		}

		public String getImPort() {
			return imPort;
		}

		public String getTpf() {
			return tpf;
		}

		public String getVersion() {
			return version;
		}

		public void setCab(String cab) {
			this.cab = cab;
		}

		public void setImHost(String imHost) {
			this.imHost = imHost;
		}

		public void setImPort(String imPort) {
			this.imPort = imPort;
		}

		public void setTpf(String tpf) {
			this.tpf = tpf;
		}

		public void setVersion(String version) {
			this.version = version;
		}

		@Override
		public String toString() {
			// Unset fields print as null, and a trailing separator stays before the closing
			// bracket.
			StringBuilder sb = new StringBuilder();

			sb.append("Config Info : [ ");
			sb.append("imHost=" + this.imHost + " , ");
			sb.append("imPort=" + this.imPort + " , ");
			sb.append("tpf=" + this.tpf + " , ");
			sb.append("cab=" + this.cab + " , ");
			sb.append("version=" + this.version + " , ");
			sb.append(" ]");

			return sb.toString();
		}

		
		

}
