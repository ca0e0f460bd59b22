/*
 * Rewrites a scheme link using a mapping rule chosen by its path and page name, or returns it
 * untouched. mapping() checks the link and saves its rf and ci values. convertIfanli picks the
 * rule, and buildIfanli picks the regular and format pair by strategy. getFormatIfanli fills the
 * format's placeholders and adds the saved values back. One instance serves one source string.
 */
package com.velrono.android.basicarc.util.ifanli;

import android.net.Uri;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.base.general.util.Parameters;
import com.velrono.android.basicarc.model.bean.MappingRule;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.UrlUtils;
import com.velrono.android.basicarc.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 映射转换
 */
public class IfanliMapper {

	private String src;
	/**
	 * Filled only by mapping() and read by addPreviousParams, so calling the build methods
	 * directly adds nothing back.
	 */
	private Map<String, String> srcParams;

	public IfanliMapper(String src) {
		this.src = src;
		this.srcParams = new HashMap<String, String>();
	}

	/**
	 * Returns the source unchanged when it is empty, fails the scheme check, has no parsable
	 * parameters, or carries nomapping=1.
	 */
	public String mapping() {
		String result = src;
		if (TextUtils.isEmpty(src)) {
			return result;
		}

		if (!IfanliUtils.isVelronoScheme(src)) {
			return result;
		}

		Parameters params = UrlUtils.getParamsFromUrl(src);
		if (params == null) {
			return result;
		}

		String nomapping = params.getParameter("nomapping");
		if ("1".equals(nomapping)) {
			return result;
		}

		// 存洛带过来的参数
		String rf = params.getParameterSpec("rf");
		if (!TextUtils.isEmpty(rf)) {
			srcParams.put("rf", rf);
		}

		String ci = params.getParameterSpec("ci");
		if (!TextUtils.isEmpty(ci)) {
			srcParams.put("ci", ci);
		}

		result = convertIfanli(src, VelronoApplication.ifanliMappings);

		return result;
	}

	public String convertIfanli(String originIfanli,
			Map<String, MappingRule> ifanliMappings) {

		int ifanli_open = VelronoPerference.getInt(VelronoApplication.instance,
				"ifanli_open", 0);
		// The ifanli_open preference defaults to 0, which leaves every link unmapped until it is
		// set.
		if (ifanli_open == 0) {
			return originIfanli;
		}

		// 无映射，直接返回
		if (ifanliMappings == null || ifanliMappings.size() == 0) {
			return originIfanli;
		}

		if (originIfanli == null) {
			return originIfanli;
		}

		Uri originUri = Uri.parse(originIfanli);

		if (originUri == null) {
			return originIfanli;
		}
		String scheme = originUri.getScheme();
		String host = originUri.getHost();
		boolean isVelronoScheme = VelronoConfig.VELRONO_SCHEME.equals(scheme);

		boolean isVelronoHost = "m.velrono.com".equals(host) || "m.51fanli.com".equals(host);

		if (!isVelronoScheme || !isVelronoHost) {
			return originIfanli;
		}

		String path = originUri.getPath();
		Parameters srcParams = UrlUtils
				.getParamsFromUrl(originUri.toString());
		String name = null;
		// Native pages are keyed by their name parameter and web pages by nn, which must be
		// non-empty; any other path is left as it is. A name with no rule gives a null rule, and
		// buildIfanli then returns the link unchanged.
		if ("/app/show/native".equals(path)) {
			name = srcParams.getParameter("name");
		} else if ("/app/show/web".equals(path)) {
			name = srcParams.getParameter("nn");
			if (TextUtils.isEmpty(name)) {
				return originIfanli;
			}
		} else {
			return originIfanli;
		}

		MappingRule rule = ifanliMappings.get(name);

		return buildIfanli(originIfanli, path, rule);
	}

	public String buildIfanli(String originIfanli, String ifanliPath,
			MappingRule rule) {

		// 无映射，直接返回
		if (TextUtils.isEmpty(originIfanli) || rule == null) {
			return originIfanli;
		}

		String h5ToNativeFormat = rule.getH5tonfromat();
		String h5ToNativeRegular = rule.getH5tonregular();
		String nativeToH5Format = rule.getNativetoh5fromat();
		String nativeToH5Regular = rule.getNativetoh5regular();
		int strategy = rule.getStrategy();

		String resultIfanli = null;
		// Strategy 1 uses the rule's native-to-H5 regular and format, strategy 2 uses the
		// H5-to-native pair, and any other value keeps the link.
		if (strategy == 1) {
			resultIfanli = getFormatIfanli(originIfanli, nativeToH5Regular, nativeToH5Format);
		} else if (strategy == 2) {
			resultIfanli = getFormatIfanli(originIfanli, h5ToNativeRegular, h5ToNativeFormat);
		} else {
			resultIfanli = originIfanli;
		}

		return resultIfanli;
	}

	public String getFormatIfanli(String ifanli, String originRegular,
			String originFormat) {
		if (TextUtils.isEmpty(originFormat)) {
			return ifanli;
		}

		String regular = "\\$\\{[pP]\\d+\\}";

		String[] standardStrPn = Utils.getMatchStr2(originFormat, regular);

		// A format without ${p1}-style placeholders becomes the whole result, whatever the source
		// link holds.
		if (standardStrPn == null || standardStrPn.length == 0) {
			return addPreviousParams(originFormat);
		}

		String originIfanli = ifanli;
		Parameters params = UrlUtils.getParamsFromUrl(originIfanli);
		String tbActionUrlEncoded = params.getParameter("url");

		String tbActionUrl = originIfanli;
		// When the link has a url parameter, the regular is applied to that value instead of to
		// the whole link.
		if (!TextUtils.isEmpty(tbActionUrlEncoded)) {
			tbActionUrl = tbActionUrlEncoded;
		}

		String[] currentStrPn = Utils.getMatchStr(tbActionUrl, originRegular);
		// The number of captured values must equal the number of placeholders; otherwise the
		// original link comes back without the saved rf and ci.
		if (currentStrPn == null
				|| (currentStrPn.length != standardStrPn.length)) {
			return originIfanli;
		}

		String tmpIfanli = originFormat;

		// Placeholders and captures are paired by index. For example, with placeholders {"${p1}"}
		// and captures {"123"}, a format ending in id=${p1} becomes id=123. String.replace swaps
		// every occurrence of that placeholder.
		for (int i = 0; i < currentStrPn.length; i++) {
			tmpIfanli = tmpIfanli.replace(standardStrPn[i], currentStrPn[i]);
		}

		return addPreviousParams(tmpIfanli);
	}

	private String addPreviousParams(String url) {
		VelronoUrl velronoUrl = new VelronoUrl(url);
		velronoUrl.addOrIgnoreQueries(srcParams);
		return velronoUrl.build();
	}
}
