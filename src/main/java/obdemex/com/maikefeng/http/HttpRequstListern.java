/*
 * Callback contract receiving a request's result string on success or failure.
 */
package obdemex.com.maikefeng.http;

interface HttpRequstListern {

    void requestOk(String result);

    void requestFail(String result);
}
