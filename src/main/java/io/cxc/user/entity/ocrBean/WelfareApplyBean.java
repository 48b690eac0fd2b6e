/*
 * Models a response that extends BaseRequestBean, whose data carries friend and expense figures.
 * These are totals for expense, friend count and profit, effective friend count and profit,
 * expense and friend profit, friend expense, a predicted profit and an int state. Values are held
 * as read; no method adds, checks or derives one figure from another, so any relation between
 * totals and parts comes from the data source.
 */
package io.cxc.user.entity.ocrBean;

import io.cxc.user.entity.BaseRequestBean;

public class WelfareApplyBean extends BaseRequestBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Money figures are doubles and counts are ints; a figure absent from the data stays 0.0
         * or 0, which cannot be told apart from a real zero.
         */
        private double all_expense;
        private int all_friend_nums;
        private double all_profit;
        private int efect_friend_nums;
        private double efect_profit;
        /**
         * expense_profit and friend_profit are stored separately from all_profit, and nothing here
         * sums them.
         */
        private double expense_profit;
        private double friend_profit;
        private double frined_expense;
        private double predict_profit;
        /**
         * state is a raw int code; this class gives its values no meaning.
         */
        private int state;

        public double getAll_expense() {
            return all_expense;
        }

        public int getAll_friend_nums() {
            return all_friend_nums;
        }

        public double getAll_profit() {
            return all_profit;
        }

        public int getEfect_friend_nums() {
            return efect_friend_nums;
        }

        public double getEfect_profit() {
            return efect_profit;
        }

        public double getExpense_profit() {
            return expense_profit;
        }

        public double getFriend_profit() {
            return friend_profit;
        }

        public double getFrined_expense() {
            return frined_expense;
        }

        public double getPredict_profit() {
            return predict_profit;
        }

        public int getState() {
            return state;
        }

        public void setAll_expense(double all_expense) {
            this.all_expense = all_expense;
        }

        public void setAll_friend_nums(int all_friend_nums) {
            this.all_friend_nums = all_friend_nums;
        }

        public void setAll_profit(double all_profit) {
            this.all_profit = all_profit;
        }

        public void setEfect_friend_nums(int efect_friend_nums) {
            this.efect_friend_nums = efect_friend_nums;
        }

        public void setEfect_profit(double efect_profit) {
            this.efect_profit = efect_profit;
        }

        public void setExpense_profit(double expense_profit) {
            this.expense_profit = expense_profit;
        }

        public void setFriend_profit(double friend_profit) {
            this.friend_profit = friend_profit;
        }

        public void setFrined_expense(double frined_expense) {
            this.frined_expense = frined_expense;
        }

        public void setPredict_profit(double predict_profit) {
            this.predict_profit = predict_profit;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
