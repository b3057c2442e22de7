package com.pelvobex.cmcc.hn.idcard;

public final class R {}
