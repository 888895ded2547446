/*
 * Maps a numeric house type code to its Chinese layout name through one static switch.
 */
package com.mimemex.stone2.PO;

public class HouseType {
	/**
	 * 根据要求的角标返回对应的户型
	 * @param i 角标
	 * @return 户型名称，未知角标返回空字符串
	 */
	public static String getHouseType(int i){
		// Starts empty so any code without a case, such as 1 or a negative number, returns "".
		String string = "";
		switch (i) {
		// Code 0 returns "-" rather than the empty string, so callers can tell it apart from an
		// unknown code.
		case 0:
			string = "-";
			break;
		case 5:
			string = "单人间 ";
			break;
		case 9:
			string = "双人间";
			break;
		case 15:
			string = "总统套房";
			break;
		case 16:
			string = "一室户";
			break;
		case 20:
			string = "一房一厅";
			break;
		case 21:
			string = "一房一厅一卫";
			break;
		case 32:
			string = "两室户";
			break;
		case 36:
			string = "两房一厅";
			break;
		case 37:
			string = "两房一厅一卫";
			break;
		case 40:
			string = "两房两厅";
			break;
		case 41:
			string = "两房两厅一卫";
			break;
		case 42:
			string = "两房两厅两卫";
			break;
		case 52:
			string = "三房一厅";
			break;
		case 53:
			string = "三房一厅一卫";
			break;
		case 56:
			string = "三房两厅";
			break;
		case 57:
			string = "三房两厅一卫";
			break;
		case 58:
			string = "三房两厅两卫";
			break;
		case 72:
			string = "四房两厅";
			break;
		case 74:
			string = "四房两厅两卫";
			break;
		case 75:
			string = "四房两厅三卫";
			break;
		case 144:
			string = "错层";
			break;
		case 160:
			string = "复式";
			break;
		case 176:
			string = "别墅 ";
			break;
		case 240:
			string = "其他户型";
			break;
		// Unknown codes raise no exception; the default leaves the empty string in place.
		default:
			break;
		}
		return string;
	}
}
