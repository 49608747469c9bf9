/*
 * Package-private wrappers over plain double arithmetic; none of them checks its inputs or throws.
 */
package com.finance.tool.gst.calculator;

class ArithmeticOps {

    public double add(double num1, double num2) {
        return num1 + num2;
    }

    public double subtract(double num1, double num2) {
        return num1 - num2;
    }

    public double multiply(double num1, double num2) {
        return num1 * num2;
    }

    public double multiplySqrt(double num1, double num2) {
        // A negative num2 makes Math.sqrt return NaN, so the product is NaN as well.
        return num1 * Math.sqrt(num2);
    }

    public double divide(double num1, double num2) {
        return num1 / num2;
    }

    public double power(double num1, double num2) {
        return Math.pow(num1, num2);
    }

    public double remainder(double num1, double num2) {
        // Java's double % keeps the dividend's sign, so -7 % 3 is -1; a zero divisor gives NaN.
        return num1 % num2;
    }
}
