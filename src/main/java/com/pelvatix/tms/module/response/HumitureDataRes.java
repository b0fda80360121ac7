/*
 * Holds one temperature and humidity probe sample: a collection-time string, two readings and two
 * alarm codes, each a plain field with a getter and setter.
 */
package com.pelvatix.tms.module.response;

/**
 * 温湿度探头数据
 */
public class HumitureDataRes {
    //采集时间 yyyyMMddHHmmss
    private String ti;
    //温度
    private double t;
    //湿度
    private double h;
    //温度报警：1、2 低温，4、8 高温
    private double a;
    //湿度报警：1、2 过低，4、8 过高
    private double ha;

    public String getTi() {
        return ti;
    }

    public void setTi(String ti) {
        this.ti = ti;
    }

    public double getT() {
        return t;
    }

    public void setT(double t) {
        this.t = t;
    }

    public double getH() {
        return h;
    }

    public void setH(double h) {
        this.h = h;
    }

    /**
     * Returns the field as a double. The alarm codes listed on the field are whole numbers, so a
     * comparison against them is made on doubles.
     */
    public double getA() {
        return a;
    }

    public void setA(double a) {
        this.a = a;
    }

    public double getHa() {
        return ha;
    }

    public void setHa(double ha) {
        this.ha = ha;
    }
}
