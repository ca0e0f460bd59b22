/*
 * Front end for HTTP GET and POST that hides which client does the work. Each of three lazily
 * created, per-type instances wraps an IHttpClient chosen in the constructor. Every request path
 * first passes the URL through checkNetProtocol and builds a fresh default header bundle, with
 * Accept-Charset added for POSTs. Where a header map is given, it merges the caller's headers over
 * that bundle and then hands off to the client. Overloads without needMonitor forward with true,
 * and the String-returning methods turn the ResponseWrapper into text through mStringProcessor.
 */
package com.velrono.android.basicarc.network.http;

import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.network.http.body.IRequestBody;
import com.velrono.android.basicarc.ui.activity.task.FLWorkerCleaner;
import com.velrono.android.module.location.FLLocation;
import com.velrono.android.module.location.FLLocationHelper;

import java.util.Map;

import org.apache.http.client.RedirectHandler;

public class VelronoHttpEngine {

	/**
	 * Client that performs every request for this instance, fixed at construction by the Type
	 * passed to the constructor.
	 */
	private IHttpClient mInnerImpl;
	/**
	 * One cached engine per client type, each created on first request by its synchronized getter
	 * and reused afterwards.
	 */
	private static VelronoHttpEngine mHttpUrlConnectionInstance;
	private static VelronoHttpEngine mApacheInstance;
	private static VelronoHttpEngine mHttpsInstance;
    
    /**
     * Header names for conditional requests: a response's Etag value goes back as If-None-Match,
     * and Last-Modified as If-Modified-Since.
     */
    public static String REQ_HEAD_ETAG="If-None-Match";
    public static String RESP_HEAD_ETAG="Etag";
    public static String REQ_HEAD_LAST_MODIFY="If-Modified-Since";
    public static String RESP_HEAD_LAST_MODIFY="Last-Modified";

	private VelronoHttpEngine(Type type) {
		switch (type) {
		case HttpURLConnection:
			mInnerImpl = HttpURLConnectionImpl.getInstance();
			break;
		case ApacheHttpClient:
			mInnerImpl = HttpClientApacheImpl.getInstance();
			break;
        case HttpsURLConnection:
            mInnerImpl = HttpsURLConnectionImpl2.getInstance();
            break;
		// Any other Type value falls back to the Apache client, the same as ApacheHttpClient.
		default:
			mInnerImpl = HttpClientApacheImpl.getInstance();
			break;
		}
	}

	/**
	 * 使用HttpURLConnection
	 */
	public synchronized static VelronoHttpEngine getHttpUrlConnectionInstance() {
		// The synchronized getter keeps two threads from each building an engine on first use.
		if (mHttpUrlConnectionInstance == null) {
			mHttpUrlConnectionInstance = new VelronoHttpEngine(
                    Type.HttpURLConnection);
		}
		return mHttpUrlConnectionInstance;
	}

	/**
	 * 使用apache的httpclient
	 */
	public synchronized static VelronoHttpEngine getApacheInstance() {
		if (mApacheInstance == null) {
			mApacheInstance = new VelronoHttpEngine(
                    Type.ApacheHttpClient);
		}
		return mApacheInstance;
	}
    
    /**
     * The HTTPS instance wraps HttpsURLConnectionImpl2 and is created in the same lazy way.
     */
    public synchronized static VelronoHttpEngine getHttpsUrlConnectionInstance() {
        if (mHttpsInstance == null) {
            mHttpsInstance = new VelronoHttpEngine(
                    Type.HttpsURLConnection);
        }
        return mHttpsInstance;
    }
    
//----------------------------------通用方法--------------------------------------
	public ResponseWrapper httpGet(RequestWapper wrapper) throws HttpException{
		return httpGet(wrapper,true);
	}
    
    public ResponseWrapper httpGet(RequestWapper wrapper,boolean needMonitor) throws HttpException{
        if (wrapper == null) {
            throw new HttpException("request is null!!");
        }
        // Forwards to the map-header overload with checkUseHttps true, so the wrapper's header map
        // is merged over the defaults. A null wrapper is rejected before any field is read.
        return httpGet(wrapper.getUrl(), wrapper.getParamsMap(), true, wrapper.getHeaderMap(), needMonitor);
    }
    
    public ResponseWrapper request(RequestWapper wrapper) throws HttpException{
        return request(wrapper,true);
    }
    
    public ResponseWrapper request(RequestWapper wrapper,boolean needMonitor) throws HttpException{
        // The passed wrapper is modified in place: its URL is replaced by the checked one and,
        // below, its headers by the merged bundle, before the whole wrapper goes to the client.
        wrapper.setUrl(checkNetProtocol(wrapper.getUrl(), needMonitor));
        Bundle headers = buildHttpDefaultHeader();
        Map<String, String> headerMap=wrapper.getHeaderMap();
        if (headerMap != null) {
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                // Entries with a null or empty key or value are skipped. A caller key equal to a
                // default, such as Accept-Encoding, replaces the default because putString
                // overwrites it.
                if (entry != null && !TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    headers.putString(entry.getKey(), entry.getValue());
                }
            }
        }
        wrapper.setHeaders(headers);
        return mInnerImpl.httpRequest(wrapper);
    }

	// -----------------------------------httpget--------------------------------

	public String httpGet(String url, Map<String, String> params)
            throws HttpException {
		return httpGet(url, params, true);
	}
    
    public String httpGet(String url, Map<String, String> params,boolean needMonitor)
            throws HttpException {
        // Both downloadState and cleaner are null on this path. For example, httpGet(url, params)
        // ends up at the five-argument String overload with needMonitor true.
        return httpGet(url, params, null,null,needMonitor);
    }

	public String httpGet(String url, Map<String, String> params,
            FLWorkerCleaner cleaner) throws HttpException {
		return httpGet(url, params, cleaner, true);
	}
    
    public String httpGet(String url, Map<String, String> params,
            FLWorkerCleaner cleaner,boolean needMonitor) throws HttpException {
        return httpGet(url, params,null,cleaner, needMonitor);
    }

	public String httpGet(String url, Map<String, String> params,
			IDownloadState downloadState, FLWorkerCleaner cleaner,
			boolean needMonitor) throws HttpException {
		ResponseWrapper response = httpGetResponse(url, params, downloadState,
				cleaner, needMonitor);
		// The text is the response's extra field if that is non-empty, otherwise the decoded body
		// bytes.
		return mStringProcessor.processResponse(response, downloadState);
	}

	/**
	 * 该方法请谨慎使用，用了后才知道服务端返回了什么状态，请自行解析返回内容。
	 */
	public ResponseWrapper httpGetResponse(String url,
			Map<String, String> params, IDownloadState downloadState,
			FLWorkerCleaner cleaner, boolean needMonitor) throws HttpException {
		// Returns the raw ResponseWrapper. The client call gets a null fourth argument plus the
		// cleaner, and downloadState is not forwarded.
		url = checkNetProtocol(url, needMonitor);
        Bundle headers = buildHttpDefaultHeader();
        return mInnerImpl.httpGet(url, params, headers, null, cleaner);
	}
    
    public ResponseWrapper httpGet(String url, Map<String, String> params,
            boolean checkUseHttps,RedirectHandler redirectHandler) throws HttpException{
        return httpGet(url, params, checkUseHttps,redirectHandler,true);
    }

	public ResponseWrapper httpGet(String url, Map<String, String> params,
            boolean checkUseHttps,RedirectHandler redirectHandler,boolean needMonitor) throws HttpException{
        url=checkNetProtocol(url, needMonitor);
        Bundle headers = buildHttpDefaultHeader();
        // redirectHandler goes to the client untouched, and on this path only the default headers
        // are sent, with no caller headers added.
        return mInnerImpl.httpGet(url, params, headers, redirectHandler);
	}
    
    public ResponseWrapper httpGet(String url, Map<String, String> params,
            boolean checkUseHttps,Map<String, String> headers) throws HttpException{
        return httpGet(url,params,checkUseHttps,headers,true);
    }
    
    public ResponseWrapper httpGet(String url, Map<String, String> params,
            boolean checkUseHttps,Map<String, String> headers,boolean needMonitor) throws HttpException{
        url=checkNetProtocol(url, needMonitor);
        Bundle headersBundle = buildHttpDefaultHeader();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry != null && !TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    headersBundle.putString(entry.getKey(), entry.getValue());
                }
            }
        }
        // This three-argument client call carries no redirect handler, unlike the overload that
        // follows.
        return mInnerImpl.httpGet(url, params, headersBundle);
    }
	
	public ResponseWrapper httpGet(String url, Map<String, String> params,
            boolean checkUseHttps,Map<String, String> headers,RedirectHandler redirectHandler)
            throws HttpException{
	    return httpGet(url,params,checkUseHttps,headers,redirectHandler,true);
	}
	
	public ResponseWrapper httpGet(String url, Map<String, String> params,
            boolean checkUseHttps,Map<String, String> headers, RedirectHandler redirectHandler,boolean needMonitor)
            throws HttpException{
        url = checkNetProtocol(url, needMonitor);
        Bundle headersBundle = buildHttpDefaultHeader();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry != null && !TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    headersBundle.putString(entry.getKey(), entry.getValue());
                }
            }
        }
        return mInnerImpl.httpGet(url, params, headersBundle, redirectHandler);
    }
    

//	------------------------------------httppost-------------------------------

	public String httpPost(String url, Bundle headers) throws HttpException {
		return httpPost(url, headers, true);
	}
    
    public String httpPost(String url, Bundle headers,boolean needMonitor) throws HttpException {
        // Params are null, so only the caller's header bundle and the defaults are sent.
        return httpPost(url, null, headers, needMonitor);
    }

	public String httpPost(String url, Map<String, String> params,
			Bundle headers) throws HttpException {
		return httpPost(url, params, headers, true);
	}

	public String httpPost(String url, Map<String, String> params,
            Bundle headers, boolean needMonitor) throws HttpException {
        url = checkNetProtocol(url, needMonitor);
        Bundle defaultHeaders = buildHttpPostHeader();
        // Caller headers and defaults go to the client as two separate bundles rather than being
        // merged here, so which one wins on a shared name is left to the client.
        ResponseWrapper response = mInnerImpl.httpPost(url, params, headers,
                defaultHeaders);
        return mStringProcessor.processResponse(response, null);
    }

	public String httpPost(String url, Map<String, String> params,
            IRequestBody body) throws HttpException {
		return httpPost(url, params, body, true);
	}

	public String httpPost(String url, Map<String, String> params,
            IRequestBody body, boolean needMonitor) throws HttpException {
        url = checkNetProtocol(url, needMonitor);
        Bundle headers = buildHttpPostHeader();
        // The body object is passed on unchanged together with the POST default headers, and the
        // reply is turned into text by mStringProcessor.
        ResponseWrapper response = mInnerImpl.httpPost(url, params, body,
                headers);
        return mStringProcessor.processResponse(response, null);
    }
    
    public String httpPost(String url, Map<String, String> params,
            String body) throws HttpException {
        return httpPost(url, params, body, true);
    }

    public String httpPost(String url, Map<String, String> params,
            String body, boolean needMonitor) throws HttpException {
        url = checkNetProtocol(url, needMonitor);
        Bundle headers = buildHttpPostHeader();
        ResponseWrapper response = mInnerImpl.httpPost(url, params, body,
                headers);
        return mStringProcessor.processResponse(response, null);
    }

	public String httpPost(String url, Map<String, String> params, byte[] body)
            throws HttpException {
		return httpPost(url, params, body, true);
	}

	public String httpPost(String url, Map<String, String> params, byte[] body,
            boolean needMonitor) throws HttpException {
        url = checkNetProtocol(url, needMonitor);
        Bundle headers = buildHttpPostHeader();
        ResponseWrapper response = mInnerImpl.httpPost(url, params, body,
                headers);
        return mStringProcessor.processResponse(response, null);
    }
    
    public ResponseWrapper httpPost(String url, Map<String, String> params,
           Bundle body, Map<String, String> headers) throws HttpException{
        return httpPost(url,params,body,headers,true);
    }
    
    /**
     * Returns the raw ResponseWrapper rather than text, so unlike the other POSTs the caller reads
     * status and body itself.
     */
    public ResponseWrapper httpPost(String url, Map<String, String> params,
            Bundle body, Map<String, String> headers,boolean needMonitor) throws HttpException{
        url = checkNetProtocol(url, needMonitor);
        Bundle headersBundle = buildHttpPostHeader();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry != null && !TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    headersBundle.putString(entry.getKey(), entry.getValue());
                }
            }
        }
        return mInnerImpl.httpPost(url, params, body, headersBundle);
    }

	private Bundle buildHttpDefaultHeader() {
		// A new Bundle is built on each call, so callers may add headers to it without affecting
		// other requests.
		Bundle headers = new Bundle();
		headers.putString("Accept-Encoding", "gzip,deflate");
		headers.putString("Accept-webp",
				NetworkUtils.isWebpSupport() ? "1" : "0");
		FLLocation loc = FLLocationHelper.obtainLocation();
		// Loc is added only when the helper reports a valid location and a location object exists.
		// It is written as latitude,longitude, for example "31.23,121.47".
		if (FLLocationHelper.isValidLocation() && loc != null) {
			headers.putString("Loc", loc.getLatitude() + ","
					+ loc.getLongitude());
		}

		return headers;
	}

	private Bundle buildHttpPostHeader() {
		Bundle headers = buildHttpDefaultHeader();
		// Added on top of the default headers, so every POST carries Accept-Encoding, Accept-webp,
		// the optional Loc and Accept-Charset.
		headers.putString("Accept-Charset", "UTF-8,*;q=0.5");
		return headers;
	}
    
	private String checkNetProtocol(String url, boolean needMonitor) {
		// The third argument is true only when the configured https switch equals 1. How the URL
		// is changed and what needMonitor does are left to NetworkUtils.
		return NetworkUtils.checkNetProtocol(url, needMonitor, VelronoApplication.configResource.getSwitchs().getHttps() == 1);
	}

	/**
	 * Shared converter from ResponseWrapper to String. As an instance field it is set during
	 * construction, before any request method can use it.
	 */
	private ResponseProcessor<String> mStringProcessor = new ResponseProcessor<String>() {

		@Override
		public String processResponse(ResponseWrapper response,
                IDownloadState downloadState) throws HttpException {
			if (response == null) {
				return null;
			}
			// A non-empty extra value takes priority, and the body is then not read.
			if (!TextUtils.isEmpty(response.getmExtra())) {
				return response.getmExtra();
			}
			byte[] body = response.getContentBytes();
			String json = null;
			if (body != null) {
				// Decoded with the platform default charset. A null body yields null rather than
				// an empty string.
				json = new String(body);
			}
			return json;
		}
	};
	
}
