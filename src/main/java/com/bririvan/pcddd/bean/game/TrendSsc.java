/*
 * Response that nests the period list one level down: result holds issues. Each issue pairs its
 * period with a list of boxed integer numbers.
 */
package com.bririvan.pcddd.bean.game;

import com.bririvan.pcddd.bean.base.BaseJson;

import java.util.List;

/**
 * 时时彩走势: 一页(20期)的开奖号码
 */
public class TrendSsc extends BaseJson {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<IssuesBean> issues;

        public List<IssuesBean> getIssues() {
            return issues;
        }

        public static class IssuesBean {
            private String issue;
            /**
             * These are boxed Integers, so an element may be null, and unboxing a null element
             * would throw.
             */
            private List<Integer> numbers;

            public String getIssue() {
                return issue;
            }

            public List<Integer> getNumbers() {
                return numbers;
            }
        }
    }
}
