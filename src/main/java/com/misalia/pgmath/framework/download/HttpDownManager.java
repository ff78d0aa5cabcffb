/*
 * Process-wide registry that maps download keys to RxJava Disposables so running downloads can be
 * cancelled by key. Subscribers add their Disposable when they start, and disposeByKey removes and
 * cancels one. Keys made only of digits and all other keys form two groups that can be counted or
 * cancelled as a group. The map is a plain HashMap reached through the single shared instance.
 */
package com.misalia.pgmath.framework.download;

import android.util.Log;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpDownManager {
    //volatile保证多线程下取到的是最新的值
    //创建单例
    private static volatile HttpDownManager instance;
    private String logTag = "HttpDownManager";
    //负责管理Disposable的容器
    private HashMap<String, Disposable> disposables = new HashMap<>();


    //私有化构造器
    private HttpDownManager(){
    }

    //双层保障机制
    public static HttpDownManager getInstance(){
        if (instance == null){
            synchronized (HttpDownManager.class){
                if (instance == null){
                    instance = new HttpDownManager();
                }
            }
        }
        return instance;
    }

    /**
     * A second add with the same key replaces the stored Disposable without disposing the earlier
     * one.
     */
    public void addDisposable(String key, Disposable disposable){
        disposables.put(key, disposable);
    }
    public Disposable getDisposable(String key){
        return disposables.get(key);
    }

    //公有方法，移除disposable
    public void disposeByKey(String key) {
        // The entry is removed even if its Disposable is already disposed; an unknown key only
        // logs, since dispose is skipped when the Disposable is null.
        Disposable disposable = disposables.get(key);

        disposables.remove(key);
        Log.e(logTag, "删除Disposable,Key值是" + key);

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 返回disposables中数字Key的数量
     * @return 大小
     */
    public int countNumericKeys(){
        int number = 0;
        // Each key is tested with the digit-only pattern; the non-numeric count is the rest of the
        // map.
        for (Map.Entry<String, Disposable> each : disposables.entrySet()) {
            if (isNumericKey(each.getKey())) {
                number += 1;
            }
        }
        return number;
    }

    /**
     * 返回disposables中非数字Key的数量
     * @return 大小
     */
    public int countNonNumericKeys(){
        int number = 0;
        for (Map.Entry<String, Disposable> each : disposables.entrySet()) {
            if (!isNumericKey(each.getKey())) {
                number += 1;
            }
        }
        return number;
    }

    public boolean isNumericKey(String key){
        // matches() needs the whole key to be digits, and "*" also accepts "", so "42" and ""
        // count as numeric and "a42" does not.
        String regex = "[0-9]*";
        Pattern pattern = Pattern.compile(regex);
        Matcher match = pattern.matcher(key);
        return match.matches();
    }

    /*****************
     * 对disposables中非数字Key的下载对象进行关闭，然后从容器中移除
     ****************/
    public void disposeNonNumericKeys(){
        // Only non-numeric keys are disposed and removed; numeric ones stay registered.
        for (Iterator<Map.Entry<String, Disposable>> it = disposables.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Disposable> each = it.next();
            //遍历disposables集合
            Disposable disposable = each.getValue();
            if (!isNumericKey(each.getKey())) {
                if (disposable != null) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
                // Non-numeric entries are removed even when their Disposable is null or already
                // disposed.
                it.remove();
            }

        }
    }

    /*****************
     * 对disposables中数字Key的下载对象进行关闭，然后从容器中移除
     ****************/
    public void disposeNumericKeys(){
        // Only numeric keys are disposed and removed; non-numeric ones stay registered.
        for (Iterator<Map.Entry<String, Disposable>> it = disposables.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Disposable> each = it.next();
            //遍历disposables集合
            Disposable disposable = each.getValue();

            if (isNumericKey(each.getKey())) {
                if (disposable != null) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
                // Numeric entries are removed even when their Disposable is null or already
                // disposed.
                it.remove();
            }
        }
    }
}
