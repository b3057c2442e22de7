/*
 * Sends form POST requests whose payload goes through MsDesPlus.encrypt and whose GBK response
 * body goes through MsDesPlus.decrypt, returning the decrypted text. The map-based overloads all
 * end in the Context version, which packs the URL query and the map into one JSON object via
 * makeParams and sends it as field ms. The JSONObject overload sends its JSON as field rn. Every
 * call builds a fresh DefaultHttpClient and shuts it down afterwards, while cookies carry across
 * calls through the shared static mCookieStore; failures, including non-200 statuses, reach the
 * caller as unchecked throws.
 */
package com.pelvobex.cmcc.hn.idcard.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class HttpClientUtil {

	/**
	 * As a compile-time true constant it makes the encrypted branch in the Context post always
	 * run; without that branch, post returns null.
	 */
	public static final boolean encrypted = true;
	
	/**
	 * Shared by all calls: each new client starts from it, and after every 200 response it is
	 * replaced by that client's store. Cookies set by one request are therefore sent on the next,
	 * while non-200 responses leave it unchanged.
	 */
	public static CookieStore mCookieStore;
	
	public static String post(String url, int timeout, Map parameters){

		return post(null, url, timeout, parameters);
	}	
	public static String post(Context context, String url, int timeout, Map parameters){
		
		DefaultHttpClient httpClient = new DefaultHttpClient();
		httpClient.setKeepAliveStrategy(new ThirtyMinKeepAliveStrategy());
		httpClient.setCookieStore(mCookieStore);
		
		try {	
			// timeout is in seconds and these parameters take milliseconds, so 20 becomes 20000;
			// the same values are set on both the client and the request.
			httpClient.getParams().setIntParameter("http.socket.timeout", timeout*1000);
			httpClient.getParams().setIntParameter("http.connection.timeout", timeout*1000);
			HttpPost httpPost = new HttpPost(url);
			httpPost.getParams().setIntParameter("http.socket.timeout", timeout*1000);
			httpPost.getParams().setIntParameter("http.connection.timeout", timeout*1000);
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();		
			
			String result = null;
			if(encrypted){
                Log.e("HttpClientUtil", "encrypted:"+encrypted);
                String paramSuffix = null;
                if(url.contains("?")){
                    // The text after the first "?" is folded into the encrypted payload, for
                    // example "a=1&b=2" for "/x?a=1&b=2". The request itself still goes to the
                    // full URL, query included.
                    paramSuffix = url.substring(url.indexOf("?")+1);
                }
                String param = makeParams(paramSuffix, parameters);
                nameValuePairs.add(new BasicNameValuePair("ms", param));
                Log.e("HttpClientUtil", "nameValuePairs.add...");
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                Log.e("HttpClientUtil", "setEntity...");
                HttpResponse response = httpClient.execute(httpPost);
                Log.e("HttpClientUtil", "execute...");
                int statusCode = response.getStatusLine().getStatusCode();
                Log.e("HttpClientUtil", "statusCode:"+statusCode);
                if (statusCode == 200) {
                    mCookieStore = httpClient.getCookieStore();
                    InputStream instream = response.getEntity().getContent();
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();    
                    byte[] buffer = new byte[10240];    
                    int count = 0 ;
                    // Reads in 10240-byte chunks; the loop ends when read returns -1 or 0.
                    while((count = instream.read(buffer)) > 0){
                        bos.write(buffer,0,count);
                    }
                    
                    byte[] bytes = bos.toByteArray();
                    result = new String(bytes, "GBK");
                    try {
                    	// A leading "ms=" is removed before decryption. Any decryption failure
                    	// becomes a new message-less Exception, with the original only printed.
                    	if(result.startsWith("ms=")){
                    		result = result.substring(3);
                    	}                    
                        result = new MsDesPlus().decrypt(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new Exception();
                    }
                } else {
                    // Any status other than 200 fails the call with a bare Exception.
                    throw new Exception();
                }
			}
			return result;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			Log.e("HttpClientUtil", e.getMessage());
			throw new RuntimeException(e);
		} catch (Exception e) {
			// Writing throw before the call lets the compiler treat this as the end of the method,
			// though sneakyThrow itself already throws the original exception.
			throw sneakyThrow(e);
		} finally {
			// Runs on success and failure alike, releasing the per-call client's connections; only
			// the cookie store outlives the call.
			httpClient.getConnectionManager().shutdown();

		}
		
	}
	
    public static String post(String url, JSONObject json) {
                
        DefaultHttpClient httpClient = new DefaultHttpClient();
        httpClient.setKeepAliveStrategy(new ThirtyMinKeepAliveStrategy());
		httpClient.setCookieStore(mCookieStore);
		
        try {
            // Fixed 300-second timeout, which becomes 300000 milliseconds below.
            int timeout = 300;
            httpClient.getParams().setIntParameter("http.socket.timeout", timeout*1000);
            httpClient.getParams().setIntParameter("http.connection.timeout", timeout*1000);
            HttpPost httpPost = new HttpPost(url);
            httpPost.getParams().setIntParameter("http.socket.timeout", timeout*1000);
            httpPost.getParams().setIntParameter("http.connection.timeout", timeout*1000);
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();      
            
            String result = null;
            // The whole JSON text is encrypted into a single rn field instead of going through
            // makeParams.
            nameValuePairs.add(new BasicNameValuePair("rn", new MsDesPlus().encrypt(json.toString())));
            Log.e("HttpClientUtil", "nameValuePairs.add...");
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            Log.e("HttpClientUtil", "setEntity...");
            HttpResponse response = httpClient.execute(httpPost);
            Log.e("HttpClientUtil", "execute...");
            int statusCode = response.getStatusLine().getStatusCode();
            Log.e("HttpClientUtil", "statusCode:"+statusCode);
            if (statusCode == 200) {
                mCookieStore = httpClient.getCookieStore();
                result = EntityUtils.toString(response.getEntity(), "GBK");
                try {
                    // A leading "rn=" or "a=" is stripped before decryption; an unprefixed body is
                    // decrypted as is.
                    if (result.startsWith("rn=")) {
                        result = result.substring(3);
                    } else if (result.startsWith("a=")) {
                        result = result.substring(2);
                    }
                        result = new MsDesPlus().decrypt(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new Exception();
                    }
            } else {
                throw new Exception();
            }
            return result;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Log.e("HttpClientUtil", e.getMessage());
            throw new RuntimeException(e);
        } catch (Exception e) {
            throw sneakyThrow(e);
        } finally {
            httpClient.getConnectionManager().shutdown();

        }

    }
	
	public static String post(String prefix, String suffix, Map parameters){
		
		// Joins the two URL parts without a separator and uses a 20-second timeout.
		return post(null, prefix+suffix, 20, parameters);
	}
	
	public static String makeParams(String paramSuffix, Map parameters){
		try {
			JSONObject json = new JSONObject();
			if(paramSuffix != null){
				// Each &-separated pair is split at the first "=" only, so "a=1&b&c=x=y" gives
				// a:"1", b:"" and c:"x=y"; an empty suffix adds an empty key with an empty value.
				String[] array = paramSuffix.split("&");
				for (String paramPair : array) {
					String[] param = paramPair.split("=", 2);
					json.put(param[0], param.length > 1 ? param[1] : "");
				}
			}
			if(parameters != null){
				// Map entries are added after the query pairs, so a map key equal to a query key
				// overwrites it. Keys and values are stored via toString, so a null key or value
				// throws, and that exception is rethrown through sneakyThrow.
				for(Object obj : parameters.entrySet()){
					Map.Entry<CharSequence, CharSequence> entry = (Map.Entry<CharSequence, CharSequence>)obj;
					json.put(entry.getKey().toString(), entry.getValue().toString());
				}
			}
			String result = null;
			try {
				result = new MsDesPlus().encrypt(json.toString());
			} catch (Exception e) {
				e.printStackTrace();
				throw new Exception();
			}
			return result;
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
		
	}

	// Rethrows a checked exception unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
