/*
 * Reads a four-byte big-endian number from record 1 of the dataDd record store into regcode at
 * construction. If the store holds no records, it is first seeded with a value taken from the
 * clock. deleteRS is then called on the store. pass() overwrites that record with zero, and
 * GameCanvas treats any nonzero regcode as unregistered.
 */
package ddragon;

import javax.microedition.rms.RecordStore;

public class MT {
public MT() {
	rsname = "dataDd";
    rs = openRSAnyway(rsname);
    this.regcode=readInt4RS(rs, 1);
    deleteRS(rsname);
}
public int regcode;
 public long t1;
String rsname;
 RecordStore rs ;

public RecordStore openRSAnyway(String rsname)
{
    RecordStore rs = null;
    // Record store names are limited to 32 characters, so longer names are rejected before any
    // call. Any failure returns null.
    if (rsname.length() > 32) return null;
    try {
        rs = RecordStore.openRecordStore(rsname, true);
        return rs;
    } catch (Exception ce) {
        return null;
    }

}
public boolean deleteRS(String rsname)
{
    if (rsname.length() > 32) {return false;}
    try {
        RecordStore.deleteRecordStore(rsname);
        return true;
    } catch (Exception ce) {
        return false;
    }
}
public int writeInt2RS(RecordStore rs, int data)//写
{
    byte[] tmp = new byte[4];

    tmp[0] = (byte)(0xFF & (data >> 24));
    tmp[1] = (byte)(0xFF & (data >> 16));
    tmp[2] = (byte)(0xFF & (data >> 8));
    tmp[3] = (byte)(0xFF & (data >> 0));
    // Returns the new record's id, or -1 if adding fails, including when rs is null.
    try { return rs.addRecord(tmp, 0, tmp.length);}
    catch (Exception ce){ return -1; }
    
}
public int readInt4RS(RecordStore rs, int recordid){//读
    byte[] tmp = new byte[4];
    byte[] mytmp = new byte[4];
    int rcdnum = 0;
    try { rcdnum = rs.getNumRecords(); }
    catch (Exception er) { rcdnum = 0;}
    if (rcdnum == 0) {
    	// The seed is the clock's low 16 bits made non-negative, so it lies between 0 and 32768.
    	// For example, a short value of -1234 becomes 1234.
    	t1=(short)System.currentTimeMillis() ;
    	if(t1<0){
			t1=-t1;
		}
    	this.writeInt2RS(rs, (int)t1);
        return (int)t1;
    } else {
        try { tmp = rs.getRecord(recordid); }
        catch (Exception er) {}
    }
    // Decodes big-endian: the first byte keeps its sign and the others are masked, so bytes 00 00
    // 01 2C give 300.
    int result = tmp[0];
    result = (result << 8) + (tmp[1] & 0xFF);
    result = (result << 8) + (tmp[2] & 0xFF);
    result = (result << 8) + (tmp[3] & 0xFF);
    return result;
}
	 public void pass(){//写回注册码
		 byte[] tmp = new byte[4];
		 int passcode=0;
		    // passcode is zero, so all four bytes written are zero.
		    tmp[0] = (byte)(0xFF & (passcode >> 24));
		    tmp[1] = (byte)(0xFF & (passcode >> 16));
		    tmp[2] = (byte)(0xFF & (passcode >> 8));
		    tmp[3] = (byte)(0xFF & (passcode >> 0));
			this.rs = openRSAnyway(rsname);
		    try {rs.setRecord(1, tmp, 0, tmp.length);}
		    catch (Exception e) {}
		    deleteRS(rsname);
	 }
}
