/*
 * Holds one mutable PdfDictionary per instance and, through its static initializer, forces
 * ComponentKey to be initialized the first time this class is initialized.
 */
package com.dalnolor.healthcare.womancalendar;

import com.itextpdf.text.pdf.PdfDictionary;

/**
 * Each instance owns its own PdfDictionary. Loading the class also initializes ComponentKey
 * through the static block.
 */
public final class ComponentRegistry {
    /**
     * Public and non-final, so any caller may read, fill or replace the dictionary; nothing here
     * copies it or guards concurrent use.
     */
    public PdfDictionary container = new PdfDictionary();

    // These reads only make sure ComponentKey is initialized together with this class.
    static {
        // Under Java rules a class is initialized at most once, so only the first read of
        // ComponentKey.INSTANCE can trigger ComponentKey's initializer; each later read returns
        // the same reference, and the locals go out of scope when the block ends.
        ComponentKey key = ComponentKey.INSTANCE;
        ComponentKey key1 = ComponentKey.INSTANCE;
        ComponentKey key2 = ComponentKey.INSTANCE;
        ComponentKey key3 = ComponentKey.INSTANCE;
        ComponentKey key4 = ComponentKey.INSTANCE;
        ComponentKey key5 = ComponentKey.INSTANCE;
        ComponentKey key6 = ComponentKey.INSTANCE;
        ComponentKey key7 = ComponentKey.INSTANCE;
        ComponentKey key8 = ComponentKey.INSTANCE;
        ComponentKey key9 = ComponentKey.INSTANCE;
        ComponentKey key10 = ComponentKey.INSTANCE;
        ComponentKey key11 = ComponentKey.INSTANCE;
        ComponentKey key12 = ComponentKey.INSTANCE;
        ComponentKey key13 = ComponentKey.INSTANCE;
        ComponentKey key14 = ComponentKey.INSTANCE;
        ComponentKey key15 = ComponentKey.INSTANCE;
        ComponentKey key16 = ComponentKey.INSTANCE;
        ComponentKey key17 = ComponentKey.INSTANCE;
        ComponentKey key18 = ComponentKey.INSTANCE;
        ComponentKey key19 = ComponentKey.INSTANCE;
        ComponentKey key20 = ComponentKey.INSTANCE;
        ComponentKey key21 = ComponentKey.INSTANCE;
        ComponentKey key22 = ComponentKey.INSTANCE;
        ComponentKey key23 = ComponentKey.INSTANCE;
        ComponentKey key24 = ComponentKey.INSTANCE;
        ComponentKey key25 = ComponentKey.INSTANCE;
        ComponentKey key26 = ComponentKey.INSTANCE;
        ComponentKey key27 = ComponentKey.INSTANCE;
        ComponentKey key28 = ComponentKey.INSTANCE;
        ComponentKey key29 = ComponentKey.INSTANCE;
        ComponentKey key30 = ComponentKey.INSTANCE;
        ComponentKey key31 = ComponentKey.INSTANCE;
        ComponentKey key32 = ComponentKey.INSTANCE;
    }
}
