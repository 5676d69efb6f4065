package com.welravel.bikehero.main.member;

import com.welravel.bikehero.api.BaseBean;

/**
 * Reply of crediting a bought card.
 */
public class ScardInAccountBean extends BaseBean {
}
