/*
 * Bundles the inputs of a LAN device search: a unicast address, a list of addresses to exclude
 * with its own count, a target MAC, a broadcast address, a bit mask of search modes and an
 * IXmOnLanSearchDevListener callback. Every field is set and read through plain accessors with no
 * validation.
 */
package com.nordaren.core.model;

import com.nordaren.core.sysInterface.IXmOnLanSearchDevListener;

/**
 * lan搜索信息条件类<br>
 */

public class XmLanSearchInfo {
    private String toAddr; //单播地址
    private String[] toAddr_ex;
    /**
     * Stored apart from toAddr_ex and never derived from its length, so callers must keep the two
     * in step.
     */
    private int toAddr_exSize; //去除指定地址
    private String toAddrMac;
    private String broadcastAddr;

    /**
     * Combine the mode flags below with bitwise OR, for example BROADCAST_MODE | UDPDIRECT_MODE
     * gives 2 | 4 = 6.
     */
    private int mode; //支持的搜索模式

    private IXmOnLanSearchDevListener LanSearchCb;

    public String getToAddr(){
    	return this.toAddr;
    }
    
    public String getBroadcastAddr(){
    	return this.broadcastAddr;
    }
	
	public String[] getToAddr_ex(){
    	return this.toAddr_ex;
    }
	
	public int getToAddr_exSize(){
    	return this.toAddr_exSize;
    }
    
    public String getToAddrMac(){
    	return this.toAddrMac;
    }
	
	public int getMode(){
    	return this.mode;
    }
	
	public IXmOnLanSearchDevListener getLanSearchCb(){
		return this.LanSearchCb;
    }
    
    public void setBroadcastAddr(String broadcastaddr){
    	this.broadcastAddr = broadcastaddr;;
    }
	
	public void setToAddr(String toaddr){
    	this.toAddr = toaddr;
    }
	
    public void setToAddr_ex(String[] toaddr_ex){
    	this.toAddr_ex = toaddr_ex;
    }
	
    public void setToAddr_exSize(int size){
    	this.toAddr_exSize = size;
    }
	
    public void setToAddrMac(String tomac){
    	this.toAddrMac = tomac;
    }
    
	public void setMode(int mode){
    	this.mode = mode;
    }
	
	public void setLanSearchCb(IXmOnLanSearchDevListener cb){
		this.LanSearchCb = cb;
    }
	
	/**环回模式*/
	public final static int  LOOP_MODE         = 0x0001<<0;
		
	/**广播模式*/
	public final static int  BROADCAST_MODE    = 0x0001<<1;
		
	/**点播模式*/
	public final static int  UDPDIRECT_MODE    = 0x0001<<2;

	/**AP TCP模式*/
	public final static int  AP_TCP_MODE    = 0x0001<<3;

	
}
