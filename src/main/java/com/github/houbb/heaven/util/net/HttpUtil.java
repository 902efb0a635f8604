package com.github.houbb.heaven.util.net;

import com.github.houbb.heaven.response.exception.CommonRuntimeException;
import com.github.houbb.heaven.util.common.ArgUtil;
import com.github.houbb.heaven.util.io.FileUtil;
import com.github.houbb.heaven.util.util.MapUtil;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 请求工具类
 *
 */
public final class HttpUtil {

    /**
     * GET 请求方式
     */
    public static final String GET = "GET";

    /**
     * POST 请求方式
     */
    public static final String POST = "POST";

    /**
     * Only static helpers live here, and the private constructor prevents instances.
     */
    private HttpUtil(){}

    /**
     * get 请求
     * 注意如果请求是由查询参数的，尽量使用 {@link java.net.URLEncoder} 来编码
     * @param url url 信息
     * @return 结果
     */
    public static String getRequest(final String url) {
        return request(url, GET);
    }

    /**
     * post 请求
     *
     * @param url url 信息
     * @return 结果
     */
    public static String postRequest(final String url) {
        return request(url, POST);
    }

    /**
     * 请求信息
     * 1. 入参需要自行组装，支持 get 和 post
     * 2. 默认 UTF-8 编码，不设置请求头
     *@param url 请求路径
     * @param method 方法
     * @return 结果
     */
    public static String request(final String url, final String method) {
        // Decodes the response as UTF-8 and sends no extra request headers.
        return request(url, method, "UTF-8", null);
    }

    /**
     * 请求信息
     * 1. 入参需要自行组装，支持 get 和 post
     * 2. 默认 UTF-8 编码
     * @param url 请求路径
     * @param method 方法
     * @param headers 请求头信息
     * @return 结果
     */
    public static String request(final String url, final String method, final Map<String, String> headers) {
        return request(url, method, "UTF-8", headers);
    }

    /**
     * 请求信息
     * 1. 入参需要自行组装，支持 get 和 post
     * 2. 如果有请求头，会设置到连接上
     *
     * @param url 请求路径
     * @param method 方法
     * @param charset 编码方式
     * @param headers 请求头信息
     * @return 结果
     */
    public static String request(final String url,
                                 final String method,
                                 final String charset,
                                 final Map<String, String> headers) {
        StringBuilder builder = new StringBuilder();

        try{
            //建立连接
            URL urlObject = new URL(url);
            // Wrapping with FirebasePerfUrlConnection lets Firebase Performance record the
            // request. The cast on the next line only holds for http and https URLs. Any other
            // scheme fails there and is rethrown by the catch below.
            URLConnection urlConnection = FirebasePerfUrlConnection.instrument(urlObject.openConnection());
            HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;

            //设置是否向HttpURLConnection输出：GET 不输出，否则连接会把 GET 改成 POST
            httpURLConnection.setDoOutput(!GET.equalsIgnoreCase(method));
            //设置是否从httpURLConnection读入
            httpURLConnection.setDoInput(true);
            //是否使用缓存
            httpURLConnection.setUseCaches(false);
            //设置请求方式(GET/POST)
            httpURLConnection.setRequestMethod(method);

            //请求头
            if(MapUtil.isNotEmpty(headers)) {
                for(Map.Entry<String,String> entry : headers.entrySet()) {
                    // Request properties must be set before the connection opens, which is why
                    // headers are applied before connect() and getInputStream().
                    httpURLConnection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            // GET 请求显式建立连接
            if(GET.equalsIgnoreCase(method)) {
                // For other methods, getInputStream() below opens the connection implicitly.
                httpURLConnection.connect();
            }

            //获取相应
            InputStream inputStream = httpURLConnection.getInputStream();
            // An unknown charset name fails here and surfaces as CommonRuntimeException, like
            // every other error in this block.
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, charset);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String tempLine;
            //循环遍历一行一行读取数据
            while((tempLine = reader.readLine()) != null){
                // readLine() strips line terminators, so a body of "a\nb" comes back as "ab".
                builder.append(tempLine);
            }
            reader.close();
            inputStreamReader.close();
            //断开和释放其他资源信息
            inputStream.close();
            httpURLConnection.disconnect();
        }catch (Exception e){
            // Every failure is wrapped in CommonRuntimeException, checked or not. This includes an
            // HTTP status of 400 or above, which makes getInputStream() throw.
            throw new CommonRuntimeException(e);
        }

        return builder.toString();
    }

    /**
     * 构建 header 信息
     * @param filePath 文件路径
     * @return 构建结果
     */
    public static Map<String, String> buildHeaderMap(String filePath) {
        // 定义列表和长度，节省内存
        List<String> lineList = FileUtil.readAllLines(filePath);

        // Sized to the line count, since each line yields at most one entry.
        Map<String, String> map = new HashMap<>(lineList.size());
        for(String line : lineList) {
            // Each line is split at its first ':'. For example, "Host: a:8080" gives key "Host"
            // and value "a:8080", both trimmed. A line without one, such as a blank line, is skipped.
            int pos = line.indexOf(":");
            if(pos < 0) {
                continue;
            }

            String key = line.substring(0, pos).trim();
            String value = line.substring(pos+1).trim();

            // When a key repeats, the later line wins.
            map.put(key, value);
        }

        return map;
    }

    /**
     * 下载文件
     * @param remoteUrl 远程 url 文件
     * @param localUrl 本地文件路径
     */
    public static void download(final String remoteUrl,
                                   final String localUrl) {
        // Delegates with no extra request headers.
        download(remoteUrl, localUrl, null);
    }

    /**
     * 下载文件
     * @param remoteUrl 远程 url 文件
     * @param localUrl 本地文件路径
     * @param headerMap 请求头信息
     */
    public static void download(final String remoteUrl,
                                   final String localUrl,
                                   final Map<String, String> headerMap) {
        //1.参数校验
        ArgUtil.notEmpty(remoteUrl, "remoteUrl");
        // Both arguments are checked before any connection is opened.
        ArgUtil.notEmpty(localUrl, "localUrl");

        try {
            //2.构建连接
            URL url = new URL(remoteUrl);
            URLConnection urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection());
            if(MapUtil.isNotEmpty(headerMap)) {
                for(Map.Entry<String, String> entry : headerMap.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    // Headers are applied before getInputStream() opens the connection.
                    urlConnection.setRequestProperty(key, value);
                }
            }

            //3.读取流信息
            try (final DataInputStream dataInputStream = new DataInputStream(urlConnection.getInputStream());
                 final FileOutputStream fileOutputStream = new FileOutputStream(new File(localUrl))) {
                // 建立一个新的缓冲区
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                // The whole body is collected in memory and then written in one call. The local
                // file is opened, and any existing content truncated, only after the remote stream
                // has opened.
                byte[] buffer = new byte[1024];
                int len = 0;
                // With a 1024-byte buffer, read() blocks until it has at least one byte or returns
                // -1 at the end. So the > 0 test stops only at the end of the stream.
                while ((len = dataInputStream.read(buffer)) > 0) {
                    output.write(buffer, 0, len);
                }
                fileOutputStream.write(output.toByteArray());
            }
        } catch (IOException e) {
            // MalformedURLException is an IOException, so a bad URL is wrapped here as well.
            throw new CommonRuntimeException(e);
        }
    }

}
