/*
 * Category response whose data starts as an empty CategoryData with an empty list, so a response
 * that never sets data still yields an empty list rather than null. Each CategoryInfo points to
 * its parent through topClass and topClassName, and its sort and disabled values are kept as text.
 */
package com.mireza.app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike CategoriesEntity, data is pre-created here, so a null check on it only fails if the
 * filling code assigns null explicitly.
 */
public class CategoryChildRspEntity {


    /**
     * data : {"list":[{"topClass":"24e3f876557945f282662e62ac2ff37f","name":"餐饮","topClassName":"粮油副食","id":"55b2042d40294df7ae0637d72a70337f","parentId":"0","sort":8,"disabled":"0"},{"topClass":"24e3f876557945f282662e62ac2ff37f","name":"水果","topClassName":"粮油副食","id":"33d4cdf8811240a1a0cdaf51609cf773","parentId":"0","sort":2,"disabled":"0"},{"topClass":"24e3f876557945f282662e62ac2ff37f","name":"粮油","topClassName":"粮油副食","id":"ea41cc530292481c8988705554dd79e1","parentId":"0","sort":3,"disabled":"0"},{"topClass":"24e3f876557945f282662e62ac2ff37f","name":"乳制品","topClassName":"粮油副食","id":"728a3b2ab38449ad949ee9dcf5c460ff","parentId":"0","sort":4,"disabled":"0"},{"topClass":"24e3f876557945f282662e62ac2ff37f","name":"蔬菜","topClassName":"粮油副食","id":"ebd7c6de1bc041798ab30afa7eac548c","parentId":"0","sort":5,"disabled":"0"},{"topClass":"24e3f876557945f282662e62ac2ff37f","name":"休闲零食","topClassName":"粮油副食","id":"21d2de07b0294dd2bbe0fb0a9ca32dfe","parentId":"0","sort":6,"disabled":"0"},{"topClass":"24e3f876557945f282662e62ac2ff37f","name":"熟食","topClassName":"粮油副食","id":"6974272b13234cd8a415eda0af52c041","parentId":"0","sort":7,"disabled":"0"},{"topClass":"70c1b257b950484ba3fed41c41f207a4","name":"生活用品","topClassName":"生活用品","id":"32131f69cf784a1db1f64c6fa603b696","parentId":"0","sort":0,"disabled":"0"},{"topClass":"fb143dcb204e4eb981f55c87b41e5cfa","name":"化妆品","topClassName":"经典美妆","id":"5eed6ffc720f4222b42d1ad2141437be","parentId":"0","sort":1,"disabled":"0"},{"topClass":"24e3f876557945f282662e62ac2ff37f","name":"餐厨酒具","topClassName":"粮油副食","id":"2f8e5fe65d03469381b992e6fcc0cf0d","parentId":"0","sort":9,"disabled":"0"}]}
     * message : request success
     * status : 200
     */

    public CategoryData data = new CategoryData();
    public String message;
    /**
     * status is text, compared as a string against codes such as the sample's 200.
     */
    public String status;

    /**
     * The list starts empty; in the sample it holds ten child categories under three parents,
     * eight under 粮油副食 and one each under 生活用品 and 经典美妆.
     */
    public static class CategoryData {
        /**
         * topClass : 24e3f876557945f282662e62ac2ff37f
         * name : 餐饮
         * topClassName : 粮油副食
         * id : 55b2042d40294df7ae0637d72a70337f
         * parentId : 0
         * sort : 8
         * disabled : 0
         */

        public List<CategoryInfo> list = new ArrayList<>();
    }

    /**
     * The sample gives sort as a number while the field is a String, so ordering needs parsing
     * first; for example 水果 has sort 2 and 粮油 sort 3. Per the field notes, parentId 0 marks a
     * top-level entry and disabled is 0 for enabled, 1 for disabled.
     */
    public static class CategoryInfo {
        /**
         * 上级分类ID
         */
        public String topClass;
        /**
         * 分类名
         */
        public String name;
        /**
         * 上级分类名称
         */
        public String topClassName;
        /**
         * id
         */
        public String id;
        /**
         * 父子关系 0：父级菜单id
         */
        public String parentId;
        /**
         * 排序(正着为降序)
         */
        public String sort;
        /**
         * 启用状态, 0启用 1禁用
         */
        public String disabled;
        /**
         * 备注
         */
        public String memo;
        /**
         * 路径
         */
        public String img;
    }
}
