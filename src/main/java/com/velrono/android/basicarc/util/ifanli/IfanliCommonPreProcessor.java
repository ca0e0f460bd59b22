/*
 * Runs link mapping on a scheme URL and carries eight query parameters of the source over to the
 * mapped result. It then stamps the result with the calling context's class name and, for
 * BaseSherlockActivity contexts, that page's uuid. setContext must be called first. A null
 * context, or a URL that fails the scheme check, raises IfanliException.
 */
package com.velrono.android.basicarc.util.ifanli;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.util.ifanli.base.IPreProcessInterface;
import com.velrono.android.basicarc.util.ifanli.base.IfanliException;

/**
 * ifanli通用预处理：映射后保留原链接的公共参数
 */
public class IfanliCommonPreProcessor implements IPreProcessInterface {

	private Context context;

	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public String prePorcess(String srcIfanli) throws IfanliException {
		// 检查
		if (context == null) {
			throw new IfanliException("context is null");
		}

		if (!checkUrl(srcIfanli)) {
			throw new IfanliException("illegal url");
		}

		VelronoUrl srcUrl = new VelronoUrl(srcIfanli);

		// Read before mapping because the mapper may replace the whole URL with one built from a
		// rule's format, which would drop these values.
		String srcReferChain = srcUrl.getQueryParameter("rf");
		String srcChannelId = srcUrl.getQueryParameter("ci");
		String srcBackAction = srcUrl.getQueryParameter("ba");
		String srcDisableBackAction = srcUrl.getQueryParameter("disableba");
		String srcNeedAnim = srcUrl.getQueryParameter("need_anim");
		String srcStartClass = srcUrl.getQueryParameter("start_class");
		String srcUUID = srcUrl.getQueryParameter("uuid");
		String srcLocalContext = srcUrl.getQueryParameter("lc");

		// 映射
		IfanliMapper mapper = new IfanliMapper(srcIfanli);
		String resultIfanli = mapper.mapping();

		// 转换
		VelronoUrl resultUrl = new VelronoUrl(resultIfanli);
		// Only non-empty values are carried over. Each one goes through addOrIgnoreQuery, unlike
		// the two stamps below, which use addOrReplaceQuery.
		if (!TextUtils.isEmpty(srcReferChain)) {
			resultUrl.addOrIgnoreQuery("rf", srcReferChain);
		}

		if (!TextUtils.isEmpty(srcChannelId)) {
			resultUrl.addOrIgnoreQuery("ci", srcChannelId);
		}

		if (!TextUtils.isEmpty(srcBackAction)) {
			resultUrl.addOrIgnoreQuery("ba", srcBackAction);
		}

		if (!TextUtils.isEmpty(srcDisableBackAction)) {
			resultUrl.addOrIgnoreQuery("disableba", srcDisableBackAction);
		}
		
		if (!TextUtils.isEmpty(srcNeedAnim)) {
			resultUrl.addOrIgnoreQuery("need_anim", srcNeedAnim);
		}

		if (!TextUtils.isEmpty(srcStartClass)) {
			resultUrl.addOrIgnoreQuery("start_class", srcStartClass);
		}

		if (!TextUtils.isEmpty(srcUUID)) {
			resultUrl.addOrIgnoreQuery("uuid", srcUUID);
		}

		if (!TextUtils.isEmpty(srcLocalContext)) {
			resultUrl.addOrIgnoreQuery("lc", srcLocalContext);
		}

		resultUrl = new VelronoUrl(resultUrl.getUrl());
		// start_class always ends up as the context's class name, replacing any value carried over
		// above. uuid is replaced only when the context is a BaseSherlockActivity; otherwise the
		// carried value stays.
		resultUrl.addOrReplaceQuery("start_class", context.getClass().getName());

		if (context instanceof BaseSherlockActivity) {
			resultUrl.addOrReplaceQuery("uuid",
					((BaseSherlockActivity) context).pageProperty.getUuid());
		}

		return resultUrl.build();
	}

	private boolean checkUrl(String srcIfanli) {
		if (!IfanliUtils.isVelronoScheme(srcIfanli)) {
			return false;
		}
		return true;

	}

}
