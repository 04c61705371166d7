/*
 * Two-level province and city tree. Each Area names a province and lists its cities, and each city
 * holds only a name.
 */
package com.fennoria.bianld.entity.mine;

import java.util.List;

/**省市数据(assets/area.json)*/
public class Area {

    private String name; // 省
    private List<SubBeanX> sub; // 市

    public String getName() {
        return name;
    }

    public List<SubBeanX> getSub() {
        return sub;
    }

    public static class SubBeanX {
        private String name; // 市

        public String getName() {
            return name;
        }
    }
}
