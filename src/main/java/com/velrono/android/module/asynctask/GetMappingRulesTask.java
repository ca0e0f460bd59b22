package com.velrono.android.module.asynctask;

import android.content.Context;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.MappingRuleList;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.network.requestParam.GetMappingRuleParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;

/**
 * Fetches the link mapping rules and puts them in effect (VelronoApplication.ifanliMappings, and the
 * answer's switch as the preference ifanli_open that IfanliMapper reads). A list without rules
 * leaves the current ones.
 */
public class GetMappingRulesTask extends FLGenericTask<MappingRuleList> {

    public GetMappingRulesTask(Context context) {
        super(context);
    }

    @Override
    protected MappingRuleList getContent() throws HttpException {
        GetMappingRuleParam param = new GetMappingRuleParam(ctx);
        param.setApi("http://api.velrono.com/app/v1/protocol/ifanlimapping.htm");
        return VelronoApi.getInstance(ctx).getMappingRules(param);
    }

    @Override
    protected void onSuccess(MappingRuleList result) {
        if (result != null) {
            VelronoPerference.saveInt(ctx, "ifanli_open", result.getOpen());
        }
        if (result != null && result.getRules() != null && result.getRules().size() > 0) {
            VelronoApplication.ifanliMappings = result.getRules();
        }
    }
}
