/*
 * Reads everything a URL returns as a list of text lines. The one-argument overload fixes the
 * charset to UTF-8 and delegates to the two-argument one. That method checks its arguments, opens
 * the stream through the Firebase Performance wrapper and collects the lines in order. I/O
 * failures reach the caller as an unchecked CommonRuntimeException.
 */
package com.github.houbb.heaven.util.net;

import com.github.houbb.heaven.response.exception.CommonRuntimeException;
import com.github.houbb.heaven.util.common.ArgUtil;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * url 工具类
 *
 */
public final class URLUtil {

    private URLUtil(){}

    /**
     * 读取都所有行
     * （1）默认 UTF-8
     *
     * @param url 多个数据信息
     * @return 结果
     */
    public static List<String> readAllLines(final URL url) {
        return readAllLines(url, "UTF-8");
    }

    /**
     * 读取都所有行
     *
     * @param url 多个数据信息
     * @param charset 编码
     * @return 结果
     */
    public static List<String> readAllLines(final URL url,
                                            final String charset) {
        //1.参数校验
        ArgUtil.notNull(url, "url");
        // Charset.forName below throws its own unchecked exception for an unknown or unsupported
        // name, and the IOException catch does not wrap it.
        ArgUtil.notEmpty(charset, "charset");

        List<String> resultList = new ArrayList<>();
        //2.遍历信息
        try (InputStream openStream = FirebasePerfUrlConnection.openStream(url);
             BufferedReader reader = new BufferedReader(new InputStreamReader(openStream, Charset.forName(charset)))) {
            // 遍历信息
            String some;
            // readLine drops line terminators, so an empty resource gives an empty list and a
            // blank line gives an empty string.
            while ((some = reader.readLine()) != null) {
                resultList.add(some);
            }
        } catch (IOException e) {
            throw new CommonRuntimeException(e);
        }
        return resultList;
    }

}
