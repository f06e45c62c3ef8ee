/*
 * Mutable holder for one codes row, as written by SyncRecordDao.insertCode.
 */
package app.userscript;

public final class CodeRecord {
	public String url;
	public int type;
	public String userId;
	public String content;
	public String uuid;
	public String key = "";
	public String usId;
}
