/*
 * Plain bean for one room of a design order, holding its name, floor area, floorCirc and level
 * height; setters store values unchecked.
 */
package com.mimemex.stone2.PO;

public class DesignOrderRoomPO {
	private Long orderID;
	private int roomID;
	private String roomName;
	/**
	 * The measurements are boxed Double and may be null, and unboxing an unset one into a double
	 * throws NullPointerException; roomID, by contrast, is an int that reads 0.
	 */
	private Double floorArea;
	private Double floorCirc;
	private Double levelHeight;
  
    public Long getOrderID() {
		return orderID;
	}
	public void setOrderID(Long orderID) {
		this.orderID = orderID;
	}
	public int getRoomID() {
		return roomID;
	}
	public void setRoomID(int roomID) {
		this.roomID = roomID;
	}
	public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public Double getFloorArea() {
        return floorArea;
    }

    public void setFloorArea(Double floorArea) {
        this.floorArea = floorArea;
    }

    public Double getFloorCirc() {
        return floorCirc;
    }

    public void setFloorCirc(Double floorCirc) {
        this.floorCirc = floorCirc;
    }

    public Double getLevelHeight() {
        return levelHeight;
    }

    public void setLevelHeight(Double levelHeight) {
        this.levelHeight = levelHeight;
    }
}
