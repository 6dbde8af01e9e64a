/*
 * Bundle keys and result codes shared by the purchase classes and the caller's handler; ResultKey
 * holds one of the five int codes below.
 */
package com.cyvatec.purchase;

public class MsgCenter {
	public static final String MsgString = "MSGKEY";
	public static final String PAY_POINTNAME_KEY = "PAYPOINTNAMEKEY";
	public static final String PAY_MONEY_KEY = "PAYMONEYKEY";
	public static final String PAY_POINTNAME_DESC = "PAYPOINTNAMEDESC";
	public static final String ResultKey = "RESULTKEY";
	public static final int PayFail = 0;
	public static final int PaySuccess = 1;
	public static final int MusicOn = 2;
	public static final int MusicOff = 3;
	public static final int PayStart = 4;

}
