/*
 * A second a_2 subclass with the same List<STPermission> type argument.
 */
package app.settings;

import com.zennodor.stay.setting.mapper.STPermission;

import java.util.List;

import I6.a_2;

class PermissionListTypeToken extends a_2<List<STPermission>> { }
