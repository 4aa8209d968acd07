// Stand-in for GPUImage, an OpenGL renderer: this filter keeps the settings it is given and renders nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImage3x3ConvolutionFilter extends GPUImageFilter {

    public float[] convolutionKernel;

    public void setConvolutionKernel(float[] convolutionKernel) {
        this.convolutionKernel = convolutionKernel;
    }
}
