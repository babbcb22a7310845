/*
 * Draws a set of animated sine lines with OpenGL ES. A background RenderThread rebuilds all the
 * line geometry about every 100 ms, advancing the shared phase, and hands each new list to
 * messageHandler. The handler swaps the list into the volatile waveLines field, which the renderer
 * reads on the GL thread. onResume stops any previous worker and starts a fresh one; onPause asks
 * the current worker to stop before pausing the surface. Lines are built in clip-space units, so
 * drawing needs no projection beyond one translation.
 */
package com.drarotro.view.siriwaveframe;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLWaveformView extends GLSurfaceView {
    private float focusLineWidth=5.f;   //focus line width
    private float lineWidth=1.f;        //other line width
    private float amplitudeScale=0.075f;
    private float sampleStep=2f;
    private int lineCount=5;
    private float frequency=0.1875f;
    private float phaseStep=-0.15f;
    private float phase=-0.15f;
    private WaveRenderer renderer;
    private RenderThread renderThread;
    private volatile List<WaveLine> waveLines;

    /**
     * Runs on the looper of the thread that constructs the view. Message code 0x1001 matches the
     * one RenderThread sets, and a null payload keeps the previous lines.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what==0x1001){
                List<WaveLine> list= (List<WaveLine>) msg.obj;
                if(list!=null){
                    waveLines=list;
                }
            }
            return true;
        }
    });


    public GLWaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer=new WaveRenderer();
        setRenderer(renderer);
    }
    @Override
    public void onPause() {
        if(renderThread!=null){
            renderThread.requestStop();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        if(renderThread!=null){
            renderThread.requestStop();
        }
        renderThread=new RenderThread(messageHandler);
        renderThread.start();
    }

    class WaveRenderer implements GLSurfaceView.Renderer{

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            gl.glClearColor(0, 0, 0, 1);
            gl.glEnable(GL10.GL_BLEND);
            gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            gl.glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            // Until the first list arrives, the frame is neither cleared nor drawn.
            if(waveLines == null){
                return;
            }

            gl.glClearColor(0,0,0,1);
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
            gl.glLoadIdentity();
            gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
            // Points are built with x in 0..2, so shifting left by one maps them onto clip space
            // -1..1.
            gl.glTranslatef(-1.0f,0.0f,0.f);

            for (WaveLine line : waveLines) {
                if(line.vertexBuffer==null)
                    continue;
                gl.glColor4f(0.5f,0.5f,0.5f,line.alpha);
                if(line.highlighted){
                    gl.glLineWidth(focusLineWidth);
                }else{
                    gl.glLineWidth(lineWidth);
                }
                gl.glVertexPointer(2,GL10.GL_FLOAT,0,line.vertexBuffer);
                // Each vertex is two floats, so the vertex count is half the size of the points
                // list.
                gl.glDrawArrays(GL10.GL_LINE_STRIP,0,line.points.size()/2);
            }

            gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        }
    }

    /**
     * build points and vertex buffer
     */
    private List<WaveLine> buildWaveLines(int width,int height){
        List<WaveLine> waveLines=new ArrayList<>();
        WaveLine waveLine;

        for (int j = 0; j < lineCount; j++) {
            waveLine=new WaveLine();
            // With lineCount 5, j=0 gives vchu 1 and waveWidth 0.075, while j=4 gives vchu 0.2 and
            // waveWidth -0.015, so later lines shrink and the last flips sign. The alpha for j=1
            // is 0.8*2/3+1/3, about 0.87.
            float vchu = 1- (float)(j)/lineCount;                   //ratio
            float waveWidth = (1.5f*vchu -0.5f) * amplitudeScale;     //wave width for j line
            float verticalCenter = height / 2.0f - 4;          //center y
            float horizontalCenter = width / 2.0f;
            waveLine.highlighted = j==0;
            waveLine.alpha=(float) (waveLine.highlighted?1.f:Math.min(1.0,(vchu / 3 * 2 + (float) 1 / 3)));

            // The bound sampleStep + width adds a final sample at or just past the right edge;
            // width 100 with step 2 gives i = 0..100, which is 51 points.
            for (float i = 0; i < sampleStep + width; i += sampleStep) {        //x
                // The parabolic envelope is 1 at the horizontal center and 0 at both edges, so
                // every line is pinned flat at the sides.
                float scaling = 1 - (float) Math.pow(1 / horizontalCenter * (i - horizontalCenter), 2);
                float x = i;
                // At i equal to width, the sine argument is 180*0.1875/π, about 10.7 radians plus
                // phase, or about 1.7 cycles across the view. Dividing y by height keeps the peak
                // near waveWidth/2, for example 0.0375 for the focus line.
                float y = scaling * verticalCenter * waveWidth * (float) Math.sin(180*i * frequency / (width * Math.PI) + phase);     //y
                waveLine.points.add(x*2/width);
                waveLine.points.add(1*y/height);
            }
            waveLine.toVertexBuffer();
            waveLines.add(waveLine);
        }

        return waveLines;
    }


    private class RenderThread extends Thread {
        boolean stopRequested=false;
        Handler handler;

        public RenderThread(Handler mHandler){
            this.handler=mHandler;
        }

        @Override
        public void run() {
            super.run();
            while(true){
                if(isStopRequested())
                    break;

                List<WaveLine> waveLines=GLWaveformView.this.buildWaveLines(GLWaveformView.this.getWidth(),
                        GLWaveformView.this.getHeight());
                // phase is written here on the worker thread and read by the next buildWaveLines
                // call on the same thread.
                phase+=phaseStep;
                Message message=handler.obtainMessage();
                message.what=0x1001;
                message.obj=waveLines;
                // Sending with a 100 ms delay and then sleeping 100 ms yields about ten lists per
                // second, each shown 100 ms after it is built; an interrupt ends the loop.
                handler.sendMessageDelayed(message,100);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }

        /**
         * Both accessors are synchronized, so a stop request from the UI thread is seen by the
         * loop on its next check.
         */
        public synchronized void requestStop(){
            stopRequested=true;
        }

        public synchronized boolean isStopRequested(){
            return stopRequested;
        }
    }

    private class WaveLine{
        FloatBuffer vertexBuffer=null;
        List<Float> points = new ArrayList<>();
        boolean highlighted;
        float alpha;

        public WaveLine(){
        }

        void toVertexBuffer(){
            if (points == null || points.isEmpty()) {
                vertexBuffer = null;
                return;
            }
            int length=points.size();
            float[] temp=new float[length];
            for (int i = 0; i < length; i++) {
                temp[i]=points.get(i);
            }
            // This uses four bytes per float in a direct buffer with native byte order, the form
            // glVertexPointer reads. The position is then reset to 0 so drawing starts from the
            // first point.
            ByteBuffer vbb = ByteBuffer.allocateDirect(length * 4);
            vbb.order(ByteOrder.nativeOrder());
            vertexBuffer = vbb.asFloatBuffer();
            vertexBuffer.put(temp);
            ((Buffer) vertexBuffer).position(0);
        }
    }
}
