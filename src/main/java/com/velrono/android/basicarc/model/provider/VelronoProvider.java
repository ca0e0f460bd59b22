/*
 * Exposes the app database through a ContentProvider, routing each URI to a table or query by a
 * match code and a SelectionBuilder. query, insert, update and delete each rebuild the URI matcher
 * and switch on the code it returns. Three query codes skip the database and fetch JSON from
 * remote suggestion endpoints, turning the results into in-memory MatrixCursor rows. Every
 * successful insert, update and delete notifies observers of the exact URI passed in. applyBatch
 * runs a list of operations inside one database transaction.
 */
package com.velrono.android.basicarc.model.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.logger.VelronoLog;
import com.velrono.android.basicarc.db.VelronoDB;
import com.velrono.android.basicarc.network.http.NetworkUtils;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.JsonOverHttp;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VelronoProvider extends ContentProvider {
	private static final String TAG = "ScheduleProvider";
	/**
	 * Read once when the class loads, so changing the log level afterwards neither enables nor
	 * disables the verbose lines.
	 */
	private static final boolean LOGV = VelronoLog.isLoggable(TAG, VelronoLog.VERBOSE);

	/**
	 * Assigned in onCreate from the VelronoDB singleton; every database path below relies on it.
	 */
	private VelronoDB mOpenHelper;

	/**
	 * The matcher returns these codes and the switch statements below dispatch on them, so the
	 * values only need to be distinct.
	 */
	private static final int CATEGORYS = 100;
	private static final int CATEGORYS_ID_PARENT = 101;

	private static final int AREAS = 200;
	private static final int AREAS_ID = 201;

	private static final int CITIES = 300;
	private static final int CITIES_ID = 301;

	private static final int HISTORY = 400;
	private static final int SEARCH_SUGGEST = 401;
	private static final int SF_SEARCH_SUGGEST = 4001;
	private static final int HOT = 402;

	private static final int HELPS = 500;
	private static final int HELPS_ID = 501;
	private static final int HELPS_PID_ID = 502;

	private static final int HOT_SUGGESTIONS = 600;

	private static final int BANNERS = 700;

	private static final int THS = 800;
	private static final int THS_TYPE = 801;

	private static final int THSCAT = 1000;
	private static final int THSCAT_TYPE = 1001;

	private static final int TAOBAO_REGEX = 1100;
	private static final int TAOBAO_FILTER = 1101;
	private static final int GENDAN_REGEX = 1200;

	/**
	 * Builds a new matcher on every call, and each provider method calls it once per request. A
	 * "*" matches exactly one path segment of any text. For example, "help/12/7" gives
	 * HELPS_PID_ID, "help/12" gives HELPS_ID and "help/12/7/3" gives NO_MATCH.
	 */
	private UriMatcher buildUriMatcher() {

		final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
		final String authority = VelronoContract.CONTENT_AUTHORITY;

		matcher.addURI(authority, "categorys", CATEGORYS);
		// The second segment must be the literal "categorys"; the third segment carries the parent
		// id that buildExpandedSelection reads back through the contract.
		matcher.addURI(authority, "categorys/categorys/*", CATEGORYS_ID_PARENT);

		matcher.addURI(authority, "areas", AREAS);
		matcher.addURI(authority, "areas/*", AREAS_ID);

		matcher.addURI(authority, "cities", CITIES);
		matcher.addURI(authority, "cities/*", CITIES_ID);

		matcher.addURI(authority, "history", HISTORY);
		// query takes the search word from path segment 1, so "suggestion/shoes" queries for
		// "shoes".
		matcher.addURI(authority, "suggestion/*", SEARCH_SUGGEST);

		matcher.addURI(authority, "hot", HOT);
		matcher.addURI(authority, "sfsuggestion/*", SF_SEARCH_SUGGEST);

		matcher.addURI(authority, "help/*/*", HELPS_PID_ID);
		matcher.addURI(authority, "help", HELPS);
		matcher.addURI(authority, "help/*", HELPS_ID);

		matcher.addURI(authority, "hotsuggestions", HOT_SUGGESTIONS);

		matcher.addURI(authority, "banners", BANNERS);

		matcher.addURI(authority, "ths", THS);
		matcher.addURI(authority, "ths/*", THS_TYPE);

		matcher.addURI(authority, "thscat", THSCAT);
		matcher.addURI(authority, "thscat/type/*", THSCAT_TYPE);

		matcher.addURI(authority, "taobao_regex", TAOBAO_REGEX);
		matcher.addURI(authority, "gendan_regex", GENDAN_REGEX);
		matcher.addURI(authority, "taobao_filter", TAOBAO_FILTER);

		return matcher;
	}

	@Override
	public boolean onCreate() {

		// Always returns true; the database is only opened later, when a query or write calls
		// getReadableDatabase or getWritableDatabase.
		mOpenHelper = VelronoDB.getInstance(getContext());
		return true;

	}

	@Override
	public String getType(Uri uri) {

		// Only the codes listed below have a MIME type. Codes that query and insert accept, such
		// as HISTORY, HELPS, HOT_SUGGESTIONS and the regex and filter tables, fall to the default
		// and throw.
		final int match = buildUriMatcher().match(uri);

		switch (match) {
		case CATEGORYS:
			return "vnd.android.cursor.dir/vnd.velrono.category";
		case CATEGORYS_ID_PARENT:
			return "vnd.android.cursor.dir/vnd.velrono.category";
		case AREAS:
			return "vnd.android.cursor.dir/vnd.velrono.area";
		case AREAS_ID:
			return "vnd.android.cursor.item/vnd.velrono.area";
		case CITIES:
			return "vnd.android.cursor.dir/vnd.velrono.city";
		case CITIES_ID:
			return "vnd.android.cursor.item/vnd.velrono.city";
		case BANNERS:
			return "vnd.android.cursor.dir/vnd.velrono.banner";
		case THS:
			return "vnd.android.cursor.dir/vnd.velrono.ths";
		case THS_TYPE:
			return "vnd.android.cursor.item/vnd.velrono.ths";
		case THSCAT:
		case THSCAT_TYPE:
			return "vnd.android.cursor.dir/vnd.velrono.thscat";
		default:
			throw new UnsupportedOperationException("Unknown uri: " + uri);
		}

	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

		if (LOGV)
			VelronoLog.v(TAG, "query(uri=" + uri + ", proj=" + Arrays.toString(projection) + ")");

		// Opened before the switch, so the network-only branches below open the database as well.
		final SQLiteDatabase db = mOpenHelper.getReadableDatabase();
		final int match = buildUriMatcher().match(uri);
		List<String> paths = uri.getPathSegments();
		JSONObject jsonObject = null;
		MatrixCursor suggestionCursor = null;
		switch (match) {
		case SEARCH_SUGGEST:
			String word = paths.get(1);
			// An empty word yields an empty cursor with the caller's columns, and no request is
			// made.
			if (TextUtils.isEmpty(word)) {
				return new MatrixCursor(projection);
			} else {
				try {
					// The one-argument URLEncoder.encode uses the platform default charset and
					// turns spaces into '+', so "red shoes" is sent as "red+shoes".
					URI strUri = new URI(NetworkUtils.checkNetProtocol("http://suggest-api.example/fun/mobileapi/v1/tb/sug?q=" + URLEncoder.encode(word), false, false));
					jsonObject = JsonOverHttp.use().askForObject(strUri);
					if (jsonObject == null) {
						// This branch returns null rather than an empty cursor when the response
						// does not parse, so callers of this URI must handle a null cursor.
						return null;
					}
					JSONArray array = jsonObject.optJSONArray("result");
					JSONArray array_magic = jsonObject.optJSONArray("magic");
					// Cache the "magic" keyword groups that come with the suggestions
					VelronoApplication.mMagicHashMap.clear();
					if (array_magic != null) {
						int len = array_magic.length();
						if (len > 0) {
							int i = 0;
							for (i = 0; i < len; i++) {
								JSONObject tsugg = array_magic.optJSONObject(i);
								String magicword = tsugg.optString("index");
								JSONArray d = tsugg.optJSONArray("data");
								List<String> strings = new ArrayList<String>();
								for (int t = 0; t < d.length(); t++) {
									String s = d.optString(t);
									strings.add(s);
								}
								VelronoApplication.mMagicHashMap.put(magicword, strings);
							}

						}
					}
					suggestionCursor = new MatrixCursor(projection);
					// Each "result" entry is an array whose first element becomes the row's first
					// column, and the second column is always null. For example, [["shoes","42"]]
					// gives the row ("shoes", null). MatrixCursor.addRow throws if the projection
					// does not have exactly two columns.
					for (int i = 0; i < array.length(); i++) {

						suggestionCursor.addRow(new String[] { array.optJSONArray(i).optString(0), null });
					}
					return suggestionCursor;
				} catch (JSONException e) {
					VelronoLog.w(TAG, "Error", e);
				} catch (URISyntaxException e) {
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Reached after any of the four caught exceptions; any other exception escapes to
				// the caller.
				return new MatrixCursor(projection);
			}
		// Same shape as SEARCH_SUGGEST: two values per row. A response that parses to null
		// returns an empty cursor. This branch has no "magic" handling.
		case SF_SEARCH_SUGGEST:
			String input = paths.get(1);
			if (TextUtils.isEmpty(input)) {
				return new MatrixCursor(projection);
			} else {
				try {
					URI strUri = new URI(NetworkUtils.checkNetProtocol("http://suggest.taobao.com/sug?code=utf-8&q=" + URLEncoder.encode(input), false, false));
					jsonObject = JsonOverHttp.use().askForObject(strUri);
					if (jsonObject == null) {
						return new MatrixCursor(projection);
					}
					// The strict getters throw JSONException on a missing "result" or a malformed
					// entry, so one bad row drops the whole list and the catch below returns an
					// empty cursor.
					JSONArray array = jsonObject.getJSONArray("result");
					suggestionCursor = new MatrixCursor(projection);
					for (int i = 0; i < array.length(); i++) {

						suggestionCursor.addRow(new String[] { array.getJSONArray(i).getString(0), null });
					}
					return suggestionCursor;
				} catch (JSONException e) {
					VelronoLog.w(TAG, "Error", e);
				} catch (URISyntaxException e) {
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return new MatrixCursor(projection);
			}
		case HOT:
			// Sends the client version and source flag as request arguments, then reads
			// data.tops[i].keywords into single-column rows, so the projection here must have
			// exactly one column.
			try {
				List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
				params.add(new BasicNameValuePair("c_aver", String.valueOf("1.0")));
				params.add(new BasicNameValuePair("c_src", String.valueOf(VelronoConfig.FLAG_SRC_ANDROID)));
				URI strUri = new URI(NetworkUtils.checkNetProtocol("http://suggest-api.example/fun/api/other/searchTop", false, false));
				jsonObject = JsonOverHttp.use().askForObjectWithArgs(strUri, params);
				JSONObject taobaoJson = jsonObject.getJSONObject("data");
				JSONArray array = taobaoJson.getJSONArray("tops");
				suggestionCursor = new MatrixCursor(projection);
				for (int i = 0; i < array.length(); i++) {
					suggestionCursor.addRow(new String[] { array.getJSONObject(i).getString("keywords") });
				}
				return suggestionCursor;
			} catch (JSONException e) {
				VelronoLog.w(TAG, "Error", e);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return new MatrixCursor(projection);
		default: {
			// Every code other than the three network ones ends here: the table and any
			// URI-derived filter come from buildExpandedSelection, and the caller's selection is
			// added on top. Codes without a case there throw UnsupportedOperationException.
			final SelectionBuilder builder = buildExpandedSelection(uri, match);
			Cursor cursor = builder.where(selection, selectionArgs).query(db, projection, sortOrder);
			return cursor;

		}
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {

		if (LOGV)
			VelronoLog.v(TAG, "insert(uri=" + uri + ", values=" + values.toString() + ")");
		final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		final int match = buildUriMatcher().match(uri);
		switch (match) {
		case CATEGORYS: {
			// insertOrThrow raises an SQLException when the row is rejected, so no change
			// notification or URI is produced for a failed insert.
			db.insertOrThrow("categorys", null, values);

			getContext().getContentResolver().notifyChange(uri, null);
			// Categorys is an inner class of VelronoContract, so an outer VelronoContract instance
			// has to be created before the builder can be used; the same pattern repeats in every
			// case.
			return new VelronoContract().new Categorys().buildCategoryUri(values.getAsString("category_id"));

		}
		case AREAS: {
			db.insertOrThrow("areas", null, values);

			getContext().getContentResolver().notifyChange(uri, null);
			return new VelronoContract().new Areas().buildAreaUri(values.getAsString("showName"));

		}

		case CITIES: {
			db.insertOrThrow("cities", null, values);
			getContext().getContentResolver().notifyChange(uri, null);

			return new VelronoContract().new Cities().buildCityUri(values.getAsString("id"));

		}

		case HISTORY: {

			db.insertOrThrow("history", null, values);
			getContext().getContentResolver().notifyChange(uri, null);

			return new VelronoContract().new History().buildKeywordUri(values.getAsString("id"));

		}

		case HELPS: {

			db.insertOrThrow("helps", null, values);
			getContext().getContentResolver().notifyChange(uri, null);

			return new VelronoContract().new Help().buildHelpUri(values.getAsString("pid"), values.getAsString("id"));

		}

		case HOT_SUGGESTIONS: {

			db.insertOrThrow("suggestions", null, values);
			getContext().getContentResolver().notifyChange(uri, null);

			// Returns the collection URI rather than one for the new row, as the THSCAT and regex
			// and filter cases below also do.
			return new VelronoContract().new HotSuggestions().CONTENT_URI;

		}

		case BANNERS: {

			db.insertOrThrow("banners", null, values);
			getContext().getContentResolver().notifyChange(uri, null);

			return new VelronoContract().new Banners().buildBannerUri(values.getAsString("url"));

		}
		case THS: {
			db.insertOrThrow("ths", null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			return new VelronoContract().new THSs().buildTHSUri(values.getAsString("type"));
		}
		case THSCAT: {
			db.insertOrThrow("thscat", null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			return new VelronoContract().new THSCat().CONTENT_URI;
		}
		case TAOBAO_REGEX: {
			db.insertOrThrow("taobaoitemrules", null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			return new VelronoContract().new TaobaoItemRegex().CONTENT_URI;
		}
		case TAOBAO_FILTER: {
			db.insertOrThrow("taobaoitemfilter", null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			return new VelronoContract().new TaobaoCidFilterRegex().CONTENT_URI;
		}
		case GENDAN_REGEX: {
			db.insertOrThrow("gendanitemrules", null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			return new VelronoContract().new GendanItemRegex().CONTENT_URI;
		}
		default: {
			throw new UnsupportedOperationException("Unknown uri: " + uri);
		}
		}

	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

		if (LOGV)
			VelronoLog.v(TAG, "update(uri=" + uri + ", values=" + values.toString() + ")");
		final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		// Only whole-table codes are accepted here, so which rows change is set entirely by the
		// caller's selection; an id-style URI such as "cities/5" throws.
		final SelectionBuilder builder = buildSimpleSelection(uri);
		int retVal = builder.where(selection, selectionArgs).update(db, values);
		// Observers are notified even when no row matched and retVal is 0.
		getContext().getContentResolver().notifyChange(uri, null);
		return retVal;

	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {

		if (LOGV)
			VelronoLog.v(TAG, "delete(uri=" + uri + ")");
		final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		final SelectionBuilder builder = buildSimpleSelection(uri);
		int retVal = builder.where(selection, selectionArgs).delete(db);
		getContext().getContentResolver().notifyChange(uri, null);
		return retVal;
	}

	/**
	 * All operations run between beginTransaction and endTransaction. If any one throws,
	 * setTransactionSuccessful is skipped and endTransaction rolls back every write in the batch.
	 * Each operation gets the results array built so far, so it can refer back to earlier results
	 * by index. Change notifications are sent by each insert, update or delete as it runs, before
	 * the batch commits.
	 */
	@Override
	public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {

		final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			final int numOperations = operations.size();
			final ContentProviderResult[] results = new ContentProviderResult[numOperations];
			for (int i = 0; i < numOperations; i++) {
				results[i] = operations.get(i).apply(this, results, i);
			}
			db.setTransactionSuccessful();
			return results;
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Maps only the codes that name a whole table; this is the selection update and delete use.
	 */
	private SelectionBuilder buildSimpleSelection(Uri uri) {

		final SelectionBuilder builder = new SelectionBuilder();
		final int match = buildUriMatcher().match(uri);
		switch (match) {
		case CATEGORYS: {
			return builder.table("categorys");

		}
		case HISTORY: {
			return builder.table("history");

		}
		case HOT_SUGGESTIONS: {
			return builder.table("suggestions");

		}
		case BANNERS: {
			return builder.table("banners");

		}
		case THS: {
			return builder.table("ths");

		}
		case THSCAT: {
			return builder.table("thscat");

		}
		case TAOBAO_REGEX: {
			return builder.table("taobaoitemrules");
		}
		case TAOBAO_FILTER: {
			return builder.table("taobaoitemfilter");
		}
		case GENDAN_REGEX: {
			return builder.table("gendanitemrules");
		}
		default: {
			throw new UnsupportedOperationException("Unknown uri: " + uri);
		}
		}

	}

	/**
	 * Takes the match code the caller already computed, so the URI is not matched twice.
	 */
	private SelectionBuilder buildExpandedSelection(Uri uri, int match) {

		final SelectionBuilder builder = new SelectionBuilder();

		switch (match) {
		case CATEGORYS: {
			return builder.table("categorys");
		}
		case CATEGORYS_ID_PARENT: {
			String categoryParentId = new VelronoContract().new Categorys().getParentId(uri);
			// Self-join: it selects the categories whose category_parent_id equals the id in the
			// URI, and pairs each with its children. A category with no children still appears
			// once, with null child columns. Unqualified column names that exist in both aliases
			// are ambiguous to SQLite, so the projection should prefix them with cat_parent or
			// cat_son.
			return builder.table((new StringBuilder()).append("categorys cat_parent").append(" LEFT OUTER JOIN categorys cat_son").append(" ON cat_parent.category_id").append("=cat_son.category_parent_id ").toString()).where("cat_parent.category_parent_id=?", categoryParentId);
		}
		case AREAS: {
			return builder.table("areas");
		}
		case CITIES: {
			return builder.table("cities");
		}
		case CITIES_ID: {
			String cityId = new VelronoContract().new Cities().getCityId(uri);
			return builder.table("cities").where("id=?", cityId);
		}
		case HISTORY: {

			return builder.table("history");
		}
		case HELPS_ID: {

			// The value from getId is compared against the pid column, so "help/12" returns the
			// help rows whose pid is 12.
			return builder.table("helps").where("pid=?", new VelronoContract().new Help().getId(uri));
		}
		case HELPS_PID_ID: {

			VelronoContract.Help help = new VelronoContract().new Help();
			String qid = help.getId(uri);
			String pid = help.getParentId(uri);
			return builder.table("helps").where("id=? ", qid).where("pid=?", pid);
		}
		case HOT_SUGGESTIONS: {

			return builder.table("suggestions");
		}
		case BANNERS: {

			return builder.table("banners");
		}
		case THS: {
			return builder.table("ths");
		}
		case THS_TYPE: {
			// Reads the type straight from path segment 1, so "ths/hot" selects the rows where
			// type is "hot".
			return builder.table("ths").where("type=?", uri.getPathSegments().get(1));
		}
		case THSCAT_TYPE: {
			String typeId = new VelronoContract().new THSCat().getTypeId(uri);
			return builder.table("thscat").where("type=? ", typeId);
		}
		case TAOBAO_REGEX: {
			return builder.table("taobaoitemrules");
		}
		case TAOBAO_FILTER: {
			return builder.table("taobaoitemfilter");
		}
		case GENDAN_REGEX: {
			return builder.table("gendanitemrules");
		}

		default: {
			throw new UnsupportedOperationException("Unknown uri: " + uri);
		}
		}

	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {

		// The match result is discarded; this method always throws, whatever the URI.
		buildUriMatcher().match(uri);

		throw new UnsupportedOperationException("Unknown uri: " + uri);
	}

}
