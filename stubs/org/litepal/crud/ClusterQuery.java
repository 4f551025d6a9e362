// 替身（stand-in）：代替 LitePal 1.x 的 org.litepal.crud.ClusterQuery（该库无可用的仓库），只保留本项目用到的部分。
package org.litepal.crud;

import java.util.List;

/**
 * 链式查询：where/select 之后可接 order、limit、offset，最后 find
 */
public class ClusterQuery {

    String[] mColumns;
    String[] mConditions;
    private String mOrderBy;
    private String mLimit;
    private String mOffset;

    /**
     * 排序，如 "id" 或 "browsing_time DESC"
     */
    public ClusterQuery order(String column) {
        mOrderBy = column;
        return this;
    }

    /**
     * 最多返回的行数
     */
    public ClusterQuery limit(int value) {
        mLimit = String.valueOf(value);
        return this;
    }

    /**
     * 跳过的行数（与 limit 一起使用）
     */
    public ClusterQuery offset(int value) {
        mOffset = String.valueOf(value);
        return this;
    }

    /**
     * 执行查询
     *
     * @param modelClass 实体类
     * @return 查询结果（ArrayList），无结果时为空列表
     */
    public <T> List<T> find(Class<T> modelClass) {
        String[] columns = mColumns == null || (mColumns.length == 1 && mColumns[0].equals("*")) ? null : mColumns;
        String limit = mLimit == null ? null : mOffset == null ? mLimit : mOffset + "," + mLimit;
        return DataSupport.query(modelClass, columns, mConditions, mOrderBy, limit);
    }
}
