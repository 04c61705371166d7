/*
 * Builds OkHttp request bodies for the API: JSON from a map through Gson, an empty JSON object,
 * and image files as multipart parts.
 */
package com.fennoria.bianld.utils;

import com.google.gson.Gson;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestUtils {
    private static final MediaType JSON = MediaType.parse("application/json");
    private static final MediaType IMAGE = MediaType.parse("image/*");

    public static RequestBody toBody(Map<String, Object> map) {
        return RequestBody.create(JSON, new Gson().toJson(map));
    }

    public static RequestBody defaultBody() {
        return RequestBody.create(JSON, "{}");
    }

    public static MultipartBody.Part toFile(File file) {
        return MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(IMAGE, file));
    }

    /**
     * For @PartMap: the key becomes name="file"; filename="x.jpg" in the part's Content-Disposition.
     */
    public static Map<String, RequestBody> toFiles(List<String> paths) {
        Map<String, RequestBody> map = new LinkedHashMap<>();
        for (String path : paths) {
            File file = new File(path);
            // Paths that share a file name produce the same key, so only the last of them is sent;
            // the LinkedHashMap keeps the remaining parts in list order.
            map.put("file\"; filename=\"" + file.getName(), RequestBody.create(IMAGE, file));
        }
        return map;
    }
}
