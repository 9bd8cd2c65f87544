package com.dalnolor.healthcare.womancalendar;

/** Reads JSON object keys against prebuilt key sets. */
public final class JsonKeyReader {
    /** A fixed list of key names; a key is identified by its index in the list. */
    public static final class Options {
        public final String[] names;

        private Options(String[] names) {
            this.names = names;
        }

        public static Options of(String... names) {
            return new Options(names.clone());
        }
    }
}
