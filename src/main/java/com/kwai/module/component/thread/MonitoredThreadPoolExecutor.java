/*
 * Thread pool that times each task and reports slow ones through TaskRunner. beforeExecute derives
 * a task name by walking task-like field references out from the submitted Runnable, records how
 * long that naming took, and stores a TaskInfo in a per-thread slot. afterExecute runs on the same
 * worker thread, reads that slot back and reports when either the task or the naming was slow.
 * collectTaskFields decides which references the walk follows.
 */
package com.kwai.module.component.thread;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MonitoredThreadPoolExecutor extends ThreadPoolExecutor {
    /**
     * Per worker thread, so each beforeExecute/afterExecute pair shares one TaskInfo without
     * locking; every beforeExecute overwrites the previous value.
     */
    private ThreadLocal<TaskInfo> currentTask = new ThreadLocal<>();

    public MonitoredThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    public MonitoredThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }

    /**
     * Breadth-first walk from object over the fields chosen by collectTaskFields, collecting class
     * names outside java.util and io.reactivex; the names are then emitted last-found first, each
     * followed by a space.
     */
    public static String describeObjectGraph(Object object) {
        StringBuilder traceContent = new StringBuilder();
        List<String> infoList = new ArrayList<>();
        //保存已访问的对象的hashcode
        Set<Integer> visitedCode = new HashSet<>();
        //等待访问的引用关系队列
        Queue<Object> waitToVisitList = new LinkedBlockingQueue<>();
        waitToVisitList.offer(object);
        while (!waitToVisitList.isEmpty()) {
            // Visited objects are keyed by hashCode, so an object whose hashCode equals one
            // already seen is not queued again; this is also what ends the walk on reference
            // cycles.
            Object current = waitToVisitList.poll();
            //标记已访问
            visitedCode.add(current.hashCode());
            //获取当前对象的类名
            String className = current.getClass().getName();
            //忽略类名是java.util或io.reactivex目录的对象
            if (!(className.startsWith("java.util") || (className.startsWith("io.reactivex")))) {
                infoList.add(className);
            }
            List<Field> fields = collectTaskFields(current.getClass(), current);
            for (Field f : fields) {
                //忽略静态字段
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                f.setAccessible(true);
                try {
                    //当前对象字段引用的对象
                    Object field = f.get(current);
                    //引用对象不为null并且未被访问过
                    if (field != null && !visitedCode.contains(field.hashCode())) {
                        //标记
                        visitedCode.add(field.hashCode());
                        //添加到待访问队列
                        waitToVisitList.offer(field);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        // If every reached object, the starting one included, is in java.util or io.reactivex, the
        // result is Unknown.
        if (infoList.isEmpty()) {
            return "Unknown";
        }
        // Iterates from the end, so the deepest-found classes come first; the length check runs
        // after appending, so the result can pass 100 characters by up to one name: three
        // 40-character names plus spaces give 41, 82, then 123 before the break.
        for (int i = infoList.size() - 1; i >= 0; i--) {
            String info = infoList.get(i);
            traceContent.append(info);
            traceContent.append(' ');
            if (traceContent.length() >= 100) {
                break;
            }
        }
        return traceContent.toString();
    }

    /**
     * Returns fields across clazz and all its superclasses whose current value in object is a
     * Runnable, Callable, Observer, Observable, or RxJava Consumer or Action; null values fail
     * every instanceof and are skipped.
     */
    private static List<Field> collectTaskFields(Class<?> clazz, Object object) {
        List<Field> fieldList = new ArrayList<>();
        Class<?> currentClass = clazz;
        while (currentClass != null) {
            Field[] declaredFields = currentClass.getDeclaredFields();
            for (Field declaredField : declaredFields) {
                try {
                    declaredField.setAccessible(true);
                    Object objectValue = declaredField.get(object);
                    if (objectValue instanceof Runnable || objectValue instanceof Callable
                            || objectValue instanceof Observer || objectValue instanceof Observable
                            || objectValue instanceof io.reactivex.functions.Consumer
                            || objectValue instanceof io.reactivex.functions.Action) {
                        fieldList.add(declaredField);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (RuntimeException notOpened) {
                    // A JDK class whose package is not open to reflection (InaccessibleObjectException, e.g. the
                    // AbstractQueuedSynchronizer under a pool's Worker): not walked, so beforeExecute can't drop the task.
                }
            }
            currentClass = currentClass.getSuperclass();
        }
        return fieldList;
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        // prepareCost covers only describeObjectGraph; TaskInfo stamps its startTime after that,
        // so the run time measured later excludes the naming.
        long begin = System.currentTimeMillis();
        String taskName = describeObjectGraph(r);
        currentTask.set(new TaskInfo(taskName, t.getName(), System.currentTimeMillis() - begin));
        super.beforeExecute(t, r);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        TaskInfo taskInfo = currentTask.get();
        long cost = System.currentTimeMillis() - taskInfo.startTime;
        // Reports when the task ran 10 seconds or more, or naming took 200 ms or more; a 3-second
        // task with 250 ms of naming is reported.
        if (cost >= 10_000 || taskInfo.prepareCost >= 200) {
            TaskRunner.getInstance().reportSlowTask(taskInfo.taskName, taskInfo.threadName, (int) taskInfo.prepareCost, (int) cost);
        }
    }
}
