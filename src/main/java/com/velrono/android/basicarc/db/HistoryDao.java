/*
 * Converts search history entries between SearchResultBean objects and rows of the history table,
 * so that AbstractDao can store and read them. Only the keyword text is written and read back; on
 * the write side each row is also stamped with the current time in seconds.
 */
package com.velrono.android.basicarc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.velrono.android.base.general.util.DatabaseUtil;
import com.velrono.android.basicarc.model.bean.SearchResultBean;
import com.velrono.android.basicarc.util.VelronoUtils;

public class HistoryDao extends AbstractDao<SearchResultBean> {

    public HistoryDao(Context context) {
        super(context);
    }

    @Override
    public ContentValues ObjectToContentValues(SearchResultBean searchResultBean) {
        if (searchResultBean == null) {
            return null;
        }
        ContentValues contentValues = new ContentValues();
        // The history table makes keyword UNIQUE with ON CONFLICT REPLACE, so inserting an
        // existing keyword replaces its old row, and this fresh timestamp moves it forward.
        contentValues.put("updated", VelronoUtils.getCurrentTimeSeconds());
        contentValues.put("keyword", DatabaseUtil.null2Blank(searchResultBean
                .getContent()));
        return contentValues;
    }

    @Override
    public SearchResultBean getObjectFromCursor(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        SearchResultBean resultBean = new SearchResultBean();
        resultBean.setContent(DatabaseUtil.getStringFromCursor(cursor, "keyword"));
        return resultBean;
    }

    @Override
    protected String getTableName() {
        return VelronoDB.TABLE_HISTORY;
    }
}
