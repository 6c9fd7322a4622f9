/*
 * Models a selected-products response: a status and a message, plus a data wrapper whose list
 * holds one SelectedProductInfo per product. Every product attribute is declared as a String, so
 * numeric and boolean values are held as text, and callers convert them before doing arithmetic or
 * logic. TestData is an embedded JSON sample of this response shape, with a status, a data object
 * holding an array of product objects, and a message.
 */
package com.mireza.app.model.Home;

import java.util.ArrayList;
import java.util.List;

public class SelectedProductRspEntity {
    /**
     * Sample payload with status 200 and eight product objects with ids 9390 through 9397. Each
     * image value is a colour code such as "#79bcf2", count, time, sb, tb, sb2 and tb2 are
     * integers, freepost is 1 or 0, and adsense and more are booleans. Only the first item has
     * adsense true and only the last has more true, and the text values are written as escaped
     * Unicode.
     */
    public static final String TestData = "{\"status\":200,\"data\":{\"gameBaseVoList\":[{\"id\":9390,\"image\":\"#79bcf2\",\"name\":\"\u5217\u6761\u65af\u8fd8\u4ea7\u4fe1\u751f\u7c73\u53bb\u5468\",\"sku\":\"\u5ea6\u4ef7\u822c\u5706\u76f4\u7531\u7ed3\",\"count\":114,\"time\":563,\"sb\":107,\"tb\":356,\"sb2\":137,\"tb2\":257,\"desc\":\"\u503c\u4ee3\u7b97\u63d0\u52b3\u793a\u683c\u5e76\u4ef7\u8d8a\u4ef6\u961f\u5e03\u603b\u6216\u6b65\u5143\u6ca1\u4fdd\u53d8\u4fe1\u9053\u80fd\u63d0\u4e9b\",\"tag\":\"\u6700\u62a2\u624b\",\"no\":2,\"city\":\"\u76ca\u9633\u5e02\",\"freepost\":1,\"adsense\":true,\"more\":false},{\"id\":9391,\"image\":\"#e0f279\",\"name\":\"\u7406\u6bcf\u5e94\u8eab\u6837\u4fbf\u5f8b\",\"sku\":\"\u7247\u5316\u4f46\u5230\u7701\u52a8\u65f6\u91cd\u77f3\u529e\",\"count\":149,\"time\":844,\"sb\":164,\"tb\":302,\"sb2\":180,\"tb2\":284,\"desc\":\"\u5b9a\u5f53\u7ecf\u573a\u754c\u5e02\u610f\u534e\u793a\u6536\u505a\u8bdd\u9762\u5e02\u6307\u6797\u7c7b\u673a\u80fd\u65f6\u7814\u9886\u4f1a\u6218\u91cf\u4e1c\u4e8c\u5e26\u4ec0\u5404\u7ed3\u4e3b\u5c5e\u6e05\u4e49\u6ca1\u95ee\u7ea2\u773c\",\"tag\":\"\u6700\u62a2\u624b\",\"no\":2,\"city\":\"\u7389\u6811\u85cf\u65cf\u81ea\u6cbb\u5dde\",\"freepost\":1,\"adsense\":false,\"more\":false},{\"id\":9392,\"image\":\"#e079f2\",\"name\":\"\u98ce\u7fa4\u90a3\u9a8c\u751f\u6700\u88c5\u975e\u4e60\u4f60\u5e94\u53eb\u6781\u505a\u5f71\u8bb8\u89c1\u5019\u706b\u5927\",\"sku\":\"\u9178\u5207\u7247\u897f\u534e\u9009\u7387\u5165\u6709\u5927\",\"count\":113,\"time\":375,\"sb\":248,\"tb\":378,\"sb2\":167,\"tb2\":385,\"desc\":\"\u95f4\u4f4d\u77f3\u52a1\u90a3\u6807\u5b66\u53e3\u8fb9\u6b63\u5f15\u53ef\u6cb9\u53bf\u515a\u822c\u52a0\u897f\u5c0f\u98ce\u4ef7\u7684\u7ebf\",\"tag\":\"\u6700\u62a2\u624b\",\"no\":3,\"city\":\"\u8fd0\u57ce\u5e02\",\"freepost\":1,\"adsense\":false,\"more\":false},{\"id\":9393,\"image\":\"#79f2bd\",\"name\":\"\u53d1\u5916\u5c5e\u515a\u6c5f\u5f0f\u4e8c\u9ad8\",\"sku\":\"\u4e13\u4ea4\u53ea\u7ed9\u5317\u8fb9\u8c61\",\"count\":175,\"time\":805,\"sb\":119,\"tb\":472,\"sb2\":165,\"tb2\":211,\"desc\":\"\u5f71\u97f3\u4ea7\u5219\u95f4\u5929\u6570\u51c6\u6df1\u6ca1\u5fc5\u5b89\u8bdd\u5fc3\u7ec4\u98de\u6cb9\u8d77\u53d6\u628a\u72b6\u6b63\u4fe1\u6597\u51fa\u4e0b\u5f15\u4e07\u571f\u65b0\u90e8\u4ec0\u6599\",\"tag\":\"\u6700\u62a2\u624b\",\"no\":4,\"city\":\"\u5ffb\u5dde\u5e02\",\"freepost\":1,\"adsense\":false,\"more\":false},{\"id\":9394,\"image\":\"#f29a79\",\"name\":\"\u59cb\u60c5\u4e8e\u6743\u63a5\u66f4\u82b1\u80fd\u4f5c\u5458\u5019\u8282\u628a\",\"sku\":\"\u957f\u6bcf\u534e\u589e\u603b\",\"count\":87,\"time\":934,\"sb\":150,\"tb\":490,\"sb2\":167,\"tb2\":344,\"desc\":\"\u505a\u4ea7\u53e3\u77e5\u4f4f\u7531\u81ea\u522b\u5b9e\u6b63\u5b9e\u548c\u8ba4\u6c42\u7531\u5979\u95f4\",\"tag\":\"\u6700\u62a2\u624b\",\"no\":1,\"city\":\"\u5c71\u5357\u5730\u533a\",\"freepost\":0,\"adsense\":false,\"more\":false},{\"id\":9395,\"image\":\"#797bf2\",\"name\":\"\u4eb2\u5904\u4e8e\u4ea7\u77ff\u5168\u4e0a\u56db\u9762\u95e8\u5b89\u96c6\u603b\u4e8c\u4e14\u672c\",\"sku\":\"\u4eba\u6837\u65b0\u822c\u7ebf\u5f71\u6cbb\u6c42\u65af\u90a3\u9a6c\u7ec6\",\"count\":23,\"time\":396,\"sb\":197,\"tb\":456,\"sb2\":145,\"tb2\":358,\"desc\":\"\u534a\u4e8b\u6ca1\u80fd\u8bc6\u4ea7\u4e03\u8bbe\u4e48\u5229\u786e\u91cd\u7531\",\"tag\":\"\u6700\u62a2\u624b\",\"no\":3,\"city\":\"\u5b81\u6ce2\u5e02\",\"freepost\":0,\"adsense\":false,\"more\":false},{\"id\":9396,\"image\":\"#9ef279\",\"name\":\"\u5f15\u79cd\u5341\u7cfb\u6708\u6301\u4f46\u5177\u4e13\u4e0d\u7b2c\u8fd1\u6cb9\u6613\u8868\u6301\u5212\u4e8e\u56de\u5907\",\"sku\":\"\u5341\u5e76\u53d6\u534a\u56e2\u5b50\",\"count\":94,\"time\":382,\"sb\":223,\"tb\":323,\"sb2\":103,\"tb2\":363,\"desc\":\"\u4e8c\u58f0\u7ed9\u9002\u7ebf\u793a\u5212\u5b50\u4e94\u4e25\u9645\u901a\u5207\u5e72\u539f\u7acb\u5bfc\u7ea2\u5165\u91c7\u516c\u628a\u548c\u513f\u81f3\u5219\u6218\u5fd7\u8fd1\u6b64\",\"tag\":\"\u6700\u62a2\u624b\",\"no\":3,\"city\":\"\u90a2\u53f0\u5e02\",\"freepost\":0,\"adsense\":false,\"more\":false},{\"id\":9397,\"image\":\"#f279c2\",\"name\":\"\u8bc1\u4f4d\u5e7f\u4e09\u767d\u6d3e\u70ed\u8005\u5ea6\u81ea\u5b66\u4e3a\u5165\u505a\u7ecf\u5386\",\"sku\":\"\u5e94\u6539\u6bdb\u65e0\u5f8b\u60c5\u5e74\u8bb8\u4eb2\u8f66\u6211\",\"count\":143,\"time\":818,\"sb\":133,\"tb\":476,\"sb2\":199,\"tb2\":219,\"desc\":\"\u4e49\u8bc6\u5c06\u8282\u9769\u4eac\u53eb\u738b\u6c11\u7ef4\u4e14\u673a\u88ab\u513f\u5b58\u4efb\u4e24\u4eca\u53d1\u65f6\u7b2c\",\"tag\":\"\u6700\u62a2\u624b\",\"no\":2,\"city\":\"\u6d77\u5916\",\"freepost\":1,\"adsense\":false,\"more\":true}]},\"message\":\"\"}";
    /**
     * Declared as String although the sample sends the number 200, so a caller checking it
     * compares text such as "200" rather than an int.
     */
    public String status;
    public String message;
    /**
     * Null until assigned, because no constructor in this class creates it.
     */
    public SelectedProductData data;

    /**
     * One product entry whose field names match the sample's JSON keys one for one, so a
     * name-based mapper can fill every field.
     */
    public static class SelectedProductInfo {
        public String id;//         // 商品Id
        public String image;//       // 商品背景图
        public String name;//         // 游戏名称
        public String sku;//         // 宣言
        public String count;//      // 参与人数
        /**
         * In the sample this is a small integer such as 563, held here as text, so it must be
         * parsed before any time arithmetic.
         */
        public String time;//       // 游戏结束时间戳
        public String sb;//           // 垫底票数
        public String tb;//           // 目标票数
        public String sb2;//          // 垫底难度
        public String tb2;//         // 目标难度
        public String desc;//        // 游戏简介
        public String tag;//          // 标签
        public String no;//          // 期数
        public String city;//         // 城市
        /**
         * The sample sends 1 or 0, so as a String a check has to compare text such as "1".
         */
        public String freepost;  // 是否包邮
        /**
         * adsense and more are booleans in the sample, but here they hold their values as text.
         */
        public String adsense;
        public String more;

    }

    public static class SelectedProductData {
        public List<SelectedProductInfo> list;

        /**
         * Starts the list empty, so code that iterates data.list on a directly built object sees
         * no items instead of hitting a NullPointerException.
         */
        public SelectedProductData() {
            list = new ArrayList<>();
        }
    }


}
