package co.norrorel.driverclient.models;

import android.os.Parcelable;

/**
 * 数据模型基类
 */
public abstract class BaseModel implements Parcelable {

}
