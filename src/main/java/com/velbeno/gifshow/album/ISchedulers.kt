/*
 * Supplies the RxJava schedulers for IO, main, computation and single work.
 */
package com.velbeno.gifshow.album

import io.reactivex.Scheduler

interface ISchedulers {

  val ioScheduler: Scheduler

  val mainScheduler: Scheduler

  val computationScheduler: Scheduler

  val singleScheduler: Scheduler

}
