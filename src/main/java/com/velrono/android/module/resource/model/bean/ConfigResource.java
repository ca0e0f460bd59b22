package com.velrono.android.module.resource.model.bean;

import com.velrono.android.basicarc.model.bean.ConfigGeneral;
import com.velrono.android.basicarc.model.bean.ConfigSearchRecommend;
import com.velrono.android.basicarc.model.bean.ConfigSwitch;
import com.velrono.android.basicarc.model.bean.ConfigTaobao;

import java.io.Serializable;

/**
 * The configuration the server sends as resources (see ResourceStreamParser). Every part exists,
 * with its defaults when the resources did not carry it.
 */
public class ConfigResource implements Serializable {
    private static final long serialVersionUID = 1L;

    private ConfigGeneral general = new ConfigGeneral();
    private ConfigSwitch switchs = new ConfigSwitch();
    private ConfigTaobao taobao = new ConfigTaobao();
    private ConfigJd jd = new ConfigJd();
    private ConfigShop shop = new ConfigShop();
    private ConfigTaobaoUrlRule taobaoUrlRule = new ConfigTaobaoUrlRule();
    private ConfigSearchRecommend configSearchRecommend = new ConfigSearchRecommend();
    private ConfigWvExceptionMonitor wv_exception_monitor = new ConfigWvExceptionMonitor();

    public ConfigGeneral getGeneral() {
        return general;
    }

    public void setGeneral(ConfigGeneral general) {
        if (general != null) {
            this.general = general;
        }
    }

    public ConfigSwitch getSwitchs() {
        return switchs;
    }

    public void setSwitchs(ConfigSwitch switchs) {
        if (switchs != null) {
            this.switchs = switchs;
        }
    }

    public ConfigTaobao getTaobao() {
        return taobao;
    }

    public void setTaobao(ConfigTaobao taobao) {
        if (taobao != null) {
            this.taobao = taobao;
        }
    }

    public ConfigJd getJd() {
        return jd;
    }

    public void setJd(ConfigJd jd) {
        if (jd != null) {
            this.jd = jd;
        }
    }

    public ConfigShop getShop() {
        return shop;
    }

    public void setShop(ConfigShop shop) {
        if (shop != null) {
            this.shop = shop;
        }
    }

    public ConfigTaobaoUrlRule getTaobaoUrlRule() {
        return taobaoUrlRule;
    }

    public void setTaobaoUrlRule(ConfigTaobaoUrlRule taobaoUrlRule) {
        if (taobaoUrlRule != null) {
            this.taobaoUrlRule = taobaoUrlRule;
        }
    }

    public ConfigSearchRecommend getConfigSearchRecommend() {
        return configSearchRecommend;
    }

    public void setConfigSearchRecommend(ConfigSearchRecommend configSearchRecommend) {
        if (configSearchRecommend != null) {
            this.configSearchRecommend = configSearchRecommend;
        }
    }

    public ConfigWvExceptionMonitor getWv_exception_monitor() {
        return wv_exception_monitor;
    }

    public void setWv_exception_monitor(ConfigWvExceptionMonitor monitor) {
        if (monitor != null && monitor.exceptionMap != null) {
            this.wv_exception_monitor = monitor;
        }
    }
}
