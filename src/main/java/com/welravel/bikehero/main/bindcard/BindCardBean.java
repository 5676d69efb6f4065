package com.welravel.bikehero.main.bindcard;

import com.welravel.bikehero.api.BaseBean;

/**
 * Reply of binding a company card.
 */
public class BindCardBean extends BaseBean {
}
