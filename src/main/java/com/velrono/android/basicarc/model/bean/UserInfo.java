/*
 * Holds one user's account data parsed from a JSON object: identity, balances, cash-out and
 * fan-coin exchange options, fee rules for each payout channel, expiry notices, shop lists and a
 * new-user flag. initFromJsonObject reads these fields from the object and returns this, turning
 * fen amounts into yuan for the balance string, velronoGot and the cash options. When a source key
 * is absent, some fields are reset to an empty or zero value and others keep what they held,
 * depending on how each is read. The getters and setters expose the stored values directly, and
 * hasNewInfo reduces the counters of the nested AccountNewInfo to one yes or no.
 */
package com.velrono.android.basicarc.model.bean;

import android.text.TextUtils;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户账户信息bean，包括用户访问过的店铺、关闭过的店铺等
 */
public class UserInfo extends JsonDataObject implements Serializable {

    /**
     * Fixes the serialized form's version; changing it makes instances serialized under the old
     * number fail to deserialize.
     */
    private static final long serialVersionUID = 1695322932165337412L;
    private String userid;
    private String username;
    private String identify;
    // 账户余额
    private String velrono;
    // 手机号
    private String mobile;
    // 账户实名
    private String realname;
    // 是否首次提现
    private int isFirstExchange = -1;
    private int isFirstFbExchange = -1;
    // 该用户的安全等级
    private String safelevel;
    // 该用户是否可对现
    private String isApplyDuixian;
    // 返利兑现选项数组
    private float[] cashArray;
    // 粉币兑现选项数组
    private long[] fbArray;

    /**
     * 支付宝手续费
     */
    private float alipayFee;
    /**
     * 支付宝最低余额
     */
    private float alipayLowest;
    /**
     * 支付宝提额公告信息
     */
    private String alipayNotice;

    /**
     * 银行手续费
     */
    private float bankFee;
    /**
     * 银行最低余额
     */
    private float bankLowest;
    /**
     * 银行提额公告信息
     */
    private String bankNotice;

    /**
     * 粉币手续费
     */
    private float fbFee;
    /**
     * 粉币最低兑换数
     */
    private float fbLowest;
    /**
     * 粉币公告
     */
    private String fbNotice;

    /**
     * 是否可提现
     */
    private boolean canDoCash;
    /**
     * 不可提现原因信息
     */
    private String noDoCashMsg;

    // 默认充值金额
    private String velrono_default;

    // 默认兑换的粉币
    private String jifen_default;

    /**
     * Whole number from expire_velrono; optInt gives 0 when the key is absent or not numeric.
     */
    private int expire_velrono;

    /**
     * Read the same way as expire_velrono, from the expire_jifen key.
     */
    private int expire_jifen;

    private String expire_tip_title;

    private String expire_tip_content;

    /**
     * Stays null unless expire_tip carries an action array; then it holds exactly one entry per
     * array element, in order.
     */
    private String[] expire_tip_action;

    /**
     * Set only from an entry of the new_user array whose rule is LTO; other entries never change
     * it.
     */
    private boolean new_user;

    /**
     * Replaced only when the JSON has a new_info object; hasNewInfo returns false while it is
     * null.
     */
    private AccountNewInfo accountNewInfo;

    /**
     * 返利总额
     */
    private double totalVelrono;

    /**
     * 当前账户返利余额
     */
    private double velronoGot;

    /**
     * 总返利额
     */
    private double velronoTotal;

    /**
     * 当前粉币余额
     */
    private long velronoFb;

    /**
     * 订单总数
     */
    private int orderTotal;

    /**
     * 关闭的店铺列表
     */
    private List<String> closed_ushops;

    /**
     * 访问过的店铺列表
     */
    private List<String> visited_ushops;

    /**
     * Leaves every field at its default, so isFirstExchange and isFirstFbExchange stay -1 and the
     * arrays, lists and strings stay null until set.
     */
    public UserInfo() {
    }

    /**
     * Passes the raw JSON text to the JsonDataObject constructor; an HttpException it raises
     * reaches the caller.
     */
    public UserInfo(String jsonString) throws HttpException {
        super(jsonString);
    }

    /**
     * Same as the string form, but starting from an already parsed JSONObject.
     */
    public UserInfo(JSONObject jsonObject) throws HttpException {
        super(jsonObject);
    }

    public boolean isNew_user() {
        return new_user;
    }

    public void setNew_user(boolean new_user) {
        this.new_user = new_user;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this object; it is null until
     * a non-empty closed_ushops array has been parsed or a list set.
     */
    public List<String> getClosed_ushops() {
        return closed_ushops;
    }

    public void setClosed_ushops(List<String> closed_ushops) {
        this.closed_ushops = closed_ushops;
    }

    public List<String> getVisited_ushops() {
        return visited_ushops;
    }

    public void setVisited_ushops(List<String> visited_ushops) {
        this.visited_ushops = visited_ushops;
    }

    @Override
    public JsonDataObject initFromJsonObject(JSONObject jsonObject)
            throws HttpException {
        // A null input leaves every field untouched and returns null instead of this, so callers
        // must check the result.
        if (jsonObject == null)
            return null;

        // optInt yields 0 for a missing or non-numeric key, so both expiry counts reset on each
        // parse.
        expire_velrono = jsonObject.optInt("expire_velrono");

        expire_jifen = jsonObject.optInt("expire_jifen");

        // Title, content and actions are only overwritten when expire_tip is an object; otherwise
        // earlier values survive a re-parse.
        JSONObject expireTip = jsonObject.optJSONObject("expire_tip");
        if (expireTip != null) {
            expire_tip_title = expireTip.optString("title");
            expire_tip_content = expireTip.optString("content");
            JSONArray action = expireTip.optJSONArray("action");
            if (action != null) {
                expire_tip_action = new String[action.length()];
                for (int i = 0; i < action.length(); i++) {
                    // optString turns non-string entries into text, e.g. a number 3 becomes "3".
                    expire_tip_action[i] = action.optString(i);
                }
            }
        }

        // optString returns an empty string, not null, for a missing key, so these three are never
        // null after a parse.
        userid = jsonObject.optString("userid");
        username = jsonObject.optString("username");
        identify = jsonObject.optString("identify");

        // The balance arrives in fen and is stored as a yuan string, e.g. "1234" becomes "12.34".
        // "balance" wins over "velrono". If parsing fails, velrono keeps the raw undivided string,
        // because it was assigned before the parse.
        try {
            velrono = jsonObject.optString("balance");
            if (TextUtils.isEmpty(velrono)) {
                velrono = jsonObject.optString("velrono");
            }
            if (!TextUtils.isEmpty(velrono)) {
                velrono = String.valueOf(Float.parseFloat(velrono) / 100);
            }
        } catch (Exception e) {
        }

        // Both fall back to an empty string when the key is absent.
        mobile = jsonObject.optString("mobile");
        realname = jsonObject.optString("realname");
        // The JSON keys cross over: isFirstVelronoExchange feeds isFirstExchange, and
        // isFirstExchange feeds isFirstFbExchange. optInt gives 0 for a missing key, so the
        // initial -1 survives only on objects that were never parsed.
        isFirstExchange = jsonObject.optInt("isFirstVelronoExchange");
        isFirstFbExchange = jsonObject.optInt("isFirstExchange");
        safelevel = jsonObject.optString("safelevel");

        try {
            isApplyDuixian = jsonObject.optString("isApplyDuixian");
        } catch (Exception e) {
        }


        // A missing velrono_list makes length() throw on null. That exception is swallowed, so
        // cashArray keeps its earlier value; jifen_list is still read in its own block. A
        // non-numeric entry stops the loop and leaves the rest of the new array at 0.
        try {
            // 提现单位为分
            JSONArray cashArray_json = jsonObject.optJSONArray("velrono_list");
            // Sized from the JSON before filling, so [500, 1000, 2000] yields {5.0, 10.0, 20.0}.
            cashArray = new float[cashArray_json.length()];
            for (int i = 0; i < cashArray_json.length(); i++) {
                // getLong also accepts numeric strings and truncates fractions; anything else
                // throws into the catch below.
                long token = cashArray_json.getLong(i);
                cashArray[i] = token / 100.0f;
            }
        } catch (Exception e) {
        }

        try {
            // 粉币单位为整数
            JSONArray fbArray_json = jsonObject.optJSONArray("jifen_list");
            // Same shape as the cash list: a missing jifen_list throws on length() and leaves
            // fbArray as it was, and values are copied unscaled, e.g. [100, 500] stays {100, 500}.
            fbArray = new long[fbArray_json.length()];
            for (int i = 0; i < fbArray_json.length(); i++) {
                fbArray[i] = fbArray_json.getLong(i);
            }
        } catch (Exception e) {
        }

        // Each fee-rule block updates its three fields only when its object is present; otherwise
        // the previous values remain, which are 0 and null on a new instance.
        JSONObject feeRuleAlipay = jsonObject.optJSONObject("fee_rule_alipay");
        if (feeRuleAlipay != null) {
            // Unlike the balance and the cash options, fee and lowest are stored without dividing
            // by 100.
            setAlipayFee(JsonParser.getFloatSafe(feeRuleAlipay, "fee"));
            setAlipayLowest(JsonParser.getFloatSafe(feeRuleAlipay, "lowest"));
            setAlipayNotice(feeRuleAlipay.optString("notice"));
        }

        // Same rule as the Alipay block, for the bank channel.
        JSONObject feeRuleBank = jsonObject.optJSONObject("fee_rule_bank");
        if (feeRuleBank != null) {
            setBankFee(JsonParser.getFloatSafe(feeRuleBank, "fee"));
            setBankLowest(JsonParser.getFloatSafe(feeRuleBank, "lowest"));
            setBankNotice(feeRuleBank.optString("notice"));
        }

        // Same rule again, for the fan-coin exchange, read from jifen_fee_rule.
        JSONObject feeRuleFb = jsonObject.optJSONObject("jifen_fee_rule");
        if (feeRuleFb != null) {
            setFbFee(JsonParser.getFloatSafe(feeRuleFb, "fee"));
            setFbLowest(JsonParser.getFloatSafe(feeRuleFb, "lowest"));
            setFbNotice(feeRuleFb.optString("notice"));
        }

        // Only a value whose text form is exactly "1" enables cash-out; a missing key gives an
        // empty string and so false.
        canDoCash = jsonObject.optString("isCash").equals("1");
        noDoCashMsg = jsonObject.optString("cashReason");

        // has() guards the read, so a response without velrono_default keeps the earlier default
        // instead of clearing it to an empty string.
        if (jsonObject.has("velrono_default")) {
            velrono_default = jsonObject.optString("velrono_default");
        }

        // Same keep-if-absent rule as velrono_default.
        if (jsonObject.has("jifen_default")) {
            jifen_default = jsonObject.optString("jifen_default");
        }

        // velronoGot reads "velrono" in fen, not "balance", and divides by 100, e.g. 2550 becomes
        // 25.5. velronoTotal and totalVelrono both read velrono_total with no division.
        velronoGot = JsonParser.getDoubleSafe(jsonObject, "velrono") / 100;
        velronoTotal = JsonParser.getDoubleSafe(jsonObject, "velrono_total");
        // The int read for jifen is widened to long with no unit conversion.
        velronoFb = JsonParser.getIntSafe(jsonObject,"jifen");

        if (jsonObject.optJSONObject("new_info") != null) {
            accountNewInfo = AccountNewInfo.extractFromJSON(jsonObject.optJSONObject("new_info"));
        }

        // Same source key as velronoTotal; optDouble with default 0 gives 0 here for a missing or
        // non-numeric value.
        totalVelrono = jsonObject.optDouble("velrono_total", 0);

        // Read from the lower-case key ordertotal; 0 when absent.
        orderTotal = jsonObject.optInt("ordertotal");

        JSONArray closed_ushops = jsonObject.optJSONArray("closed_ushops");
        // An empty or missing array leaves the current list, which is null on a fresh object; a
        // non-empty one replaces it with a new list in array order.
        if (closed_ushops != null && closed_ushops.length() > 0) {
            this.closed_ushops = new ArrayList<>();
            for (int i = 0; i < closed_ushops.length(); ++i) {
                this.closed_ushops.add(closed_ushops.optString(i));
            }
        }

        JSONArray visited_ushops = jsonObject.optJSONArray("visited_ushops");
        // Same replace-only-when-non-empty rule as closed_ushops.
        if (visited_ushops != null && visited_ushops.length() > 0) {
            this.visited_ushops = new ArrayList<>();
            for (int i = 0; i < visited_ushops.length(); ++i) {
                this.visited_ushops.add(visited_ushops.optString(i));
            }
        }

        // Scans every entry and skips non-object ones; when several entries have rule LTO, the
        // last one decides.
        JSONArray new_user_array = jsonObject.optJSONArray("new_user");
        if (new_user_array != null && new_user_array.length() > 0) {
            for (int i = 0; i < new_user_array.length(); i++) {
                JSONObject new_user_json = new_user_array.optJSONObject(i);
                if (new_user_json != null) {
                    String rule = new_user_json.optString("rule");
                    int new_user = new_user_json.optInt("new_user");
                    if ("LTO".equals(rule)) {
                        // The local int new_user hides the field, hence this.; 1 gives true, and
                        // any other number, including a missing key read as 0, gives false.
                        this.new_user = (new_user == 1) ? true : false;
                    }
                }
            }
        }
        // Returns this so the caller receives the filled object; only the null-input path returns
        // null.
        return this;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getIdentify() {
        return identify;
    }

    public int getIsFirstExchange() {
        return isFirstExchange;
    }

    public String getSafelevel() {
        return safelevel;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public void setIsFirstExchange(int isFirstExchange) {
        this.isFirstExchange = isFirstExchange;
    }

    public void setSafelevel(String safelevel) {
        this.safelevel = safelevel;
    }

    public int getIsFirstFbExchange() {
        return isFirstFbExchange;
    }

    public void setIsFirstFbExchange(int isFirstFbExchange) {
        this.isFirstFbExchange = isFirstFbExchange;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }


    public String getIsApplyDuixian() {
        return isApplyDuixian;
    }

    public void setIsApplyDuixian(String isApplyDuixian) {
        this.isApplyDuixian = isApplyDuixian;
    }

    /**
     * Returns the held array, not a copy; its values were divided from fen during parsing, and it
     * is null until a velrono_list is read or an array set.
     */
    public float[] getCashArray() {
        return cashArray;
    }

    public void setCashArray(float[] cashArray) {
        this.cashArray = cashArray;
    }


    /**
     * Also the held array itself; null until a jifen_list is read or an array set.
     */
    public long[] getFbArray() {
        return fbArray;
    }

    public void setFbArray(long[] fbArray) {
        this.fbArray = fbArray;
    }

    public float getAlipayLowest() {
        return alipayLowest;
    }

    public void setAlipayLowest(float alipayLowest) {
        this.alipayLowest = alipayLowest;
    }

    public float getAlipayFee() {
        return alipayFee;
    }

    public void setAlipayFee(float alipayFee) {
        this.alipayFee = alipayFee;
    }


    public String getAlipayNotice() {
        return alipayNotice;
    }

    public void setAlipayNotice(String alipayNotice) {
        this.alipayNotice = alipayNotice;
    }

    public float getBankLowest() {
        return bankLowest;
    }

    public void setBankLowest(float bankLowest) {
        this.bankLowest = bankLowest;
    }

    public float getBankFee() {
        return bankFee;
    }

    public void setBankFee(float bankFee) {
        this.bankFee = bankFee;
    }

    public String getBankNotice() {
        return bankNotice;
    }

    public void setBankNotice(String bankNotice) {
        this.bankNotice = bankNotice;
    }

    public float getFbLowest() {
        return fbLowest;
    }

    public void setFbLowest(float fbLowest) {
        this.fbLowest = fbLowest;
    }

    public float getFbFee() {
        return fbFee;
    }

    public void setFbFee(float fbFee) {
        this.fbFee = fbFee;
    }

    public String getFbNotice() {
        return fbNotice;
    }

    public void setFbNotice(String fbNotice) {
        this.fbNotice = fbNotice;
    }

    public boolean isCanDoCash() {
        return canDoCash;
    }

    public void setCanDoCash(boolean canDoCash) {
        this.canDoCash = canDoCash;
    }

    public String getNoDoCashMsg() {
        return noDoCashMsg;
    }

    public void setNoDoCashMsg(String noDoCashMsg) {
        this.noDoCashMsg = noDoCashMsg;
    }

    public String getVelrono_default() {
        return velrono_default;
    }

    public void setVelrono_default(String velrono_default) {
        this.velrono_default = velrono_default;
    }

    public String getJifen_default() {
        return jifen_default;
    }

    public void setJifen_default(String jifen_default) {
        this.jifen_default = jifen_default;
    }

    public int getExpire_velrono() {
        return expire_velrono;
    }

    public void setExpire_velrono(int expire_velrono) {
        this.expire_velrono = expire_velrono;
    }

    public int getExpire_jifen() {
        return expire_jifen;
    }

    public void setExpire_jifen(int expire_jifen) {
        this.expire_jifen = expire_jifen;
    }

    public String getExpire_tip_title() {
        return expire_tip_title;
    }

    public void setExpire_tip_title(String expire_tip_title) {
        this.expire_tip_title = expire_tip_title;
    }

    public String getExpire_tip_content() {
        return expire_tip_content;
    }

    public void setExpire_tip_content(String expire_tip_content) {
        this.expire_tip_content = expire_tip_content;
    }

    public String[] getExpire_tip_action() {
        return expire_tip_action;
    }

    public void setExpire_tip_action(String[] expire_tip_action) {
        this.expire_tip_action = expire_tip_action;
    }

    public AccountNewInfo getAccountNewInfo() {
        return accountNewInfo;
    }

    public void setAccountNewInfo(AccountNewInfo accountNewInfo) {
        this.accountNewInfo = accountNewInfo;
    }

    public double getTotalVelrono() {
        return totalVelrono;
    }

    public void setTotalVelrono(double totalVelrono) {
        this.totalVelrono = totalVelrono;
    }

    public int getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(int orderTotal) {
        this.orderTotal = orderTotal;
    }

    /**
     * Already divided by 100 during parsing, so callers must not scale it again.
     */
    public double getVelronoGot() {
        return velronoGot;
    }

    public double getVelronoTotal() {
        return velronoTotal;
    }

    public long getVelronoFb() {
        return velronoFb;
    }

    public void setVelronoGot(double velronoGot) {
        this.velronoGot = velronoGot;
    }

    public void setVelronoTotal(double velronoTotal) {
        this.velronoTotal = velronoTotal;
    }

    public void setVelronoFb(long velronoFb) {
        this.velronoFb = velronoFb;
    }

    /**
     * @Description : return true if user has new messages or new orders.
     */
    @Deprecated
    public boolean hasNewInfo() {
        // Checks run in order and return true at the first positive counter: new dingdan, then the
        // message flag, then newVelrono, then newOrder; e.g. no dingdan, message isNew 0 and
        // newVelrono 2 returns true at the third check.
        if (accountNewInfo == null) {
            return false;
        }

        if (accountNewInfo.getDingdan() != null
                && accountNewInfo.getDingdan().getNewDingdan() > 0) {
            return true;
        }

        if (accountNewInfo.getMessage() != null
                && accountNewInfo.getMessage().getIsNew() > 0) {
            return true;
        }

        if (accountNewInfo.getNewVelrono() > 0) {
            return true;
        }
        if (accountNewInfo.getNewOrder() > 0) {
            return true;
        }
        return false;
    }
}
