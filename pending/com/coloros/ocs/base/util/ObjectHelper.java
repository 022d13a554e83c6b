/*
 * Builds debug strings of the form SimpleName{key=value, ...} and offers a null-tolerant equality
 * check.
 */
package com.coloros.ocs.base.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ObjectHelper {

    public static final class ToStringHelper {
        private Object reference;
        private List<String> valueStrings;

        public ToStringHelper(Object obj) {
            Objects.requireNonNull(obj, "null reference");
            this.reference = obj;
            this.valueStrings = new ArrayList<>();
        }

        /**
         * The empty check cannot fail, because the joined text always contains "="; a null name or
         * value shows up as the text null. Returns this, so calls can be chained.
         */
        public final ToStringHelper add(String str, Object obj) {
            this.valueStrings.add(Preconditions2.checkNotEmpty(str + "=" + obj));
            return this;
        }

        /**
         * A helper made for an object of class Foo, then given add("a", 1) and add("b", null),
         * yields Foo{a=1, b=null}, and Foo{} if add was never called.
         */
        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder(100);
            sb.append(this.reference.getClass().getSimpleName());
            sb.append('{');
            int size = this.valueStrings.size();
            for (int i = 0; i < size; i++) {
                sb.append(this.valueStrings.get(i));
                if (i < size - 1) {
                    sb.append(", ");
                }
            }
            sb.append('}');
            return sb.toString();
        }
    }

    public static ToStringHelper toStringHelper(Object obj) {
        return new ToStringHelper(obj);
    }

    /**
     * Two nulls count as equal; a null first argument with a non-null second gives false without
     * calling equals.
     */
    public static boolean equal(Object obj, Object obj2) {
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }
}
