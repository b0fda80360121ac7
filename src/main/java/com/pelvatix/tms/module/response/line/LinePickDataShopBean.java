package com.pelvatix.tms.module.response.line;

public class LinePickDataShopBean {
}
