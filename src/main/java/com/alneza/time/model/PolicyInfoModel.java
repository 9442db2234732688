package com.alneza.time.model;

/**
 * The policy server's answer: code 200 with the page to show, any other code without one.
 */
public class PolicyInfoModel {

    private int code;

    private String msg;

    private Obj obj;

    public int getCode() {
        return code;
    }

    public Obj getObj() {
        return obj;
    }

    @Override
    public String toString() {
        return "PolicyInfoModel{code=" + code + ", msg=" + msg + "}";
    }

    public static class Obj {

        private String pageUrl;

        public String getPageUrl() {
            return pageUrl;
        }
    }
}
