package com.velrono.android.module.warden.model.bean;

import android.text.TextUtils;

import com.velrono.android.basicarc.util.VelronoLog;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Clipboard texts the quick search leaves alone: "rules" holds regular expressions; a text that any
 * of them finds is not sent to the server.
 */
public class ClipboardFilterBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> rules;

    public List<String> getRules() {
        return rules;
    }

    public void setRules(List<String> rules) {
        this.rules = rules;
    }

    public boolean isMatched(String content) {
        if (TextUtils.isEmpty(content) || rules == null) {
            return false;
        }
        for (String rule : rules) {
            if (TextUtils.isEmpty(rule)) {
                continue;
            }
            try {
                if (Pattern.compile(rule).matcher(content).find()) {
                    return true;
                }
            } catch (PatternSyntaxException e) {
                VelronoLog.e("ClipboardFilterBean", "bad rule: " + rule);
            }
        }
        return false;
    }
}
