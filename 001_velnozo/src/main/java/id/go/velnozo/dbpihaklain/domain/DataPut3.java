/*
 * Holds three strings, id, fghistory and revno, each read and written through plain getters and
 * setters with no checks or conversion.
 */
package id.go.velnozo.dbpihaklain.domain;

public class DataPut3 {
	private String id;
	private String fghistory;
	private String revno;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getFghistory() {
		return fghistory;
	}
	public void setFghistory(String fghistory) {
		this.fghistory = fghistory;
	}
	public String getRevno() {
		return revno;
	}
	public void setRevno(String revno) {
		this.revno = revno;
	}
	
}
