package com.solrevik.newtradingmode.mode.chartMode.bean;

/**
 * 一个交易时间段：起止时间（小时，分钟折成小数）、"HH:mm" 文本和分钟数
 */
public class TimeData {

    private float startTime;
    private float endTime;
    private String strStartTime;
    private String strEndTime;
    private int minute;

    public float getStartTime() {
        return startTime;
    }

    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }

    public float getEndTime() {
        return endTime;
    }

    public void setEndTime(float endTime) {
        this.endTime = endTime;
    }

    public String getStrStartTime() {
        return strStartTime;
    }

    public void setStrStartTime(String strStartTime) {
        this.strStartTime = strStartTime;
    }

    public String getStrEndTime() {
        return strEndTime;
    }

    public void setStrEndTime(String strEndTime) {
        this.strEndTime = strEndTime;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }
}
