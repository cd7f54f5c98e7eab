package obdemex.com.maikefeng.http;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit for the Observable methods of ApiService, on HttpUtil's base URL with its logging but
 * without its form-POST interceptor, which would turn the multipart upload into form text;
 * Scalars comes before Gson so that Observable<String> gets the raw body.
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
                    .client(new OkHttpClient.Builder().addInterceptor(HttpUtil.httpLoggingInterceptor).build())
                    .build();
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }
}
