package id.go.velnozo.dbput.domain;

public class Respon{
    private String status;
	private String message;
	private String npwp;
	private String idSpt;
	private String processed;
	private String totalData;
	/**
	 * Set by waktu() as dd/MM/yyyy HH:mm:ss, and null after an SQLException.
	 */
	private String timestamp;
	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}
	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}
	/**
	 * @return the npwp
	 */
	public String getNpwp() {
		return npwp;
	}
	/**
	 * @param npwp the npwp to set
	 */
	public void setNpwp(String npwp) {
		this.npwp = npwp;
	}
	/**
	 * @return the idSpt
	 */
	public String getIdSpt() {
		return idSpt;
	}
	/**
	 * @param idSpt the idSpt to set
	 */
	public void setIdSpt(String idSpt) {
		this.idSpt = idSpt;
	}
	/**
	 * @return the processed
	 */
	public String getProcessed() {
		return processed;
	}
	/**
	 * @param processed the processed to set
	 */
	public void setProcessed(String processed) {
		this.processed = processed;
	}
	/**
	 * @return the totalData
	 */
	public String getTotalData() {
		return totalData;
	}
	/**
	 * @param totalData the totalData to set
	 */
	public void setTotalData(String totalData) {
		this.totalData = totalData;
	}
	/**
	 * @return the timestamp
	 */
	public String getTimestamp() {
		return timestamp;
	}
	/**
	 * @param timestamp the timestamp to set
	 */
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
    
}
