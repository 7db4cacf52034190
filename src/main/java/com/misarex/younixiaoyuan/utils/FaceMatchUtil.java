/*
 * Reads a photo file, encodes it as Base64, and sends it with an already-encoded reference photo
 * to a face-comparison HTTP endpoint, returning whatever HttpUtil.post returns. The endpoint comes
 * from the face.match.url system property, with a built-in default. The body is a JSON array of
 * two image objects with identical options, and an access token is fetched before each post. Any
 * exception, from reading the file to the HTTP call, makes the method return null.
 */
package com.misarex.younixiaoyuan.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceMatchUtil {

    /**
     * 人脸对比认证
     *
     * @param originImgBase64  原始资料照片转化为Base64
     * @param secondImgPath    用户认证照片路径
     * @return
     */
    public static String compareFaces(String originImgBase64, String secondImgPath) {
        String secondImageBase64="";
        try {
            byte[] imgData = ImageFileUtils.readFileBytes(secondImgPath);
            secondImageBase64 = Base64Util.encode(imgData);

            // 请求url
            String url = System.getProperty("face.match.url", "https://aip.baidubce.com/rest/2.0/face/v3/match");
            List<Object> imageList = new ArrayList<>();
            // Both entries carry the same option keys and values and differ only in the image.
            Map<String, Object> firstImg = new HashMap<String, Object>();
            firstImg.put("image", originImgBase64);// String(Base64)
            firstImg.put("image_type", "BASE64");
            firstImg.put("face_type", "CERT");
            firstImg.put("quality_control", "NONE");
            firstImg.put("liveness_control", "NONE");
            Map<String, Object> secondImg = new HashMap<String, Object>();
            secondImg.put("image", secondImageBase64);// String(Base64)
            secondImg.put("image_type", "BASE64");
            secondImg.put("face_type", "CERT");
            secondImg.put("quality_control", "NONE");
            secondImg.put("liveness_control", "NONE");
            // The reference image goes first in the array, the user photo second.
            imageList.add(firstImg);
            imageList.add(secondImg);
            String param = JsonUtils.toJson(imageList);
            // 每一次请求都重新获取access_token
            String accessToken = BaiduAccessTokenFetcher.getAccessToken();
            return HttpUtil.post(url, accessToken, "application/json", param);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
