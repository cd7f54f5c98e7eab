package obdemex.com.maikefeng.http;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit for the Observable methods of ApiService. It shares HttpUtil's OkHttp client (so the
 * same form-POST interceptor and logging) and base URL; Scalars comes before Gson so that
 * Observable<String> gets the raw body.
 */
public class ApiManager {

    private static ApiService apiService;

    public static ApiService getApiService() {
        if (apiService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(HttpUtil.baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .callFactory(HttpUtil.retrofit.callFactory())
                    .build();
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }
}
