package com.velrono.android.module.weex;

import com.google.gson.annotations.SerializedName;

/**
 * The answers of the native module to Weex pages, sent as JSON through the page's callback.
 */
public class NativeModuleResponse {

    /** Answer: a notification alarm set: result "1"/"0" and its id. */
    public static class AddNotification {
        @SerializedName("result")
        final String result;
        @SerializedName("nid")
        final String nid;
        @SerializedName("cd")
        final String cd;

        public AddNotification(String result, String nid, String cd) {
            this.result = result;
            this.nid = nid;
            this.cd = cd;
        }
    }

    /** Answer: alarms removed (mobi) and not removed (unmobi). */
    public static class DelNotification {
        @SerializedName("mobi")
        final String mobi;
        @SerializedName("unmobi")
        final String unmobi;
        @SerializedName("cd")
        final String cd;

        public DelNotification(String mobi, String unmobi, String cd) {
            this.mobi = mobi;
            this.unmobi = unmobi;
            this.cd = cd;
        }
    }

    /** Answer: the alarms that are set. */
    public static class QueryNotification {
        @SerializedName("nids")
        final String nids;
        @SerializedName("cd")
        final String cd;

        public QueryNotification(String nids, String cd) {
            this.nids = nids;
            this.cd = cd;
        }
    }

    /** Answer: whether an app (package pn) is installed. */
    public static class DetectApp {
        @SerializedName("pn")
        final String pn;
        @SerializedName("cd")
        final String cd;
        @SerializedName("installed")
        final boolean installed;

        public DetectApp(String pn, String cd, boolean installed) {
            this.pn = pn;
            this.cd = cd;
            this.installed = installed;
        }
    }

    /** Answer: the clipboard text. */
    public static class GetClipBoardText {
        @SerializedName("text")
        final String text;

        public GetClipBoardText(String text) {
            this.text = text;
        }
    }

    /** Answer: a calendar reminder added (success callback scb) or not (failure callback fcb, code). */
    public static class AddCalendar {
        @SerializedName("scb")
        final String scb;
        @SerializedName("cd")
        final String cd;
        @SerializedName("fcb")
        final String fcb;
        @SerializedName("code")
        final String code;

        public AddCalendar(String scb, String cd, String fcb, String code) {
            this.scb = scb;
            this.cd = cd;
            this.fcb = fcb;
            this.code = code;
        }
    }

    /** Answer: calendar reminders removed (mobi) and not removed (unmobi). */
    public static class DeleteCalendar {
        @SerializedName("result")
        final String result;
        @SerializedName("mobi")
        final String mobi;
        @SerializedName("unmobi")
        final String unmobi;
        @SerializedName("cd")
        final String cd;

        public DeleteCalendar(String result, String mobi, String unmobi, String cd) {
            this.result = result;
            this.mobi = mobi;
            this.unmobi = unmobi;
            this.cd = cd;
        }
    }

    /** Answer: the keys of the calendar reminders found. */
    public static class QueryCalendar {
        @SerializedName("ids")
        final String ids;
        @SerializedName("cd")
        final String cd;

        public QueryCalendar(String ids, String cd) {
            this.ids = ids;
            this.cd = cd;
        }
    }

    /** Answer: the login state: result "1" with user id and verify code, or "0". */
    public static class Login {
        @SerializedName("result")
        final String result;
        @SerializedName("uid")
        final String uid;
        @SerializedName("verifycode")
        final String verifycode;
        @SerializedName("anchor")
        final String anchor;
        @SerializedName("cd")
        final String cd;

        public Login(String result, String uid, String verifycode, String anchor, String cd) {
            this.result = result;
            this.uid = uid;
            this.verifycode = verifycode;
            this.anchor = anchor;
            this.cd = cd;
        }
    }

    /** Answer: a QQ token request: status "0" with data, "1" cancelled, "2" failed with message. */
    public static class QQTokenRequestError {
        @SerializedName("status")
        final String status;
        @SerializedName("cd")
        final String cd;
        @SerializedName("data")
        final String data;

        public QQTokenRequestError(String status, String cd, String data) {
            this.status = status;
            this.cd = cd;
            this.data = data;
        }
    }
}
