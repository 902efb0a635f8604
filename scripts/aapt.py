#!/usr/bin/env python3
"""Packages the app's resources with Debian's aapt2, the way the Android Gradle plugin would.

usage: aapt.py BASEDIR BUILDDIR
 - BUILDDIR/aar/*.aar: the AARs, copied there by maven-dependency-plugin
 - stable ids are made from the checked-in R.java, so the ids keep their values
 - the AARs' res are copied and the few constructs that the API 29 framework-res rejects are rewritten
 - aapt2 writes BUILDDIR/resources.ap_ and the libraries' R classes (the app keeps its own R.java)
 - the AARs' classes.jar and libs/*.jar are unpacked into BUILDDIR/classes, so they are on the class path
 - Robolectric finds manifest and resources through com/android/tools/test_config.properties
"""
import os, re, shutil, subprocess, sys, zipfile

base, build = os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2])
PKG = 'com.valtelix.fruitreader'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
aar_dir, out_res = os.path.join(build, 'aar'), os.path.join(build, 'aapt')
gen, classes = os.path.join(build, 'generated-sources', 'r'), os.path.join(build, 'classes')
for d in (out_res, gen):
    shutil.rmtree(d, ignore_errors=True)
os.makedirs(classes, exist_ok=True)
os.makedirs(gen)

# Stable ids from R.java, so the packaged resources keep the ids the code was built with
r_java = open(os.path.join(base, 'src/main/java', PKG.replace('.', '/'), 'R.java')).read()
stable_ids = os.path.join(out_res, 'stable_ids.txt')
os.makedirs(out_res)
with open(stable_ids, 'w') as f:
    for kind, body in re.findall(r'public static final class (\w+) \{(.*?)\n    \}', r_java, re.S):
        if kind == 'styleable':
            continue
        for name, value in re.findall(r'public static (?:final )?int (\w+)\s*=\s*(\d+);', body):
            # R turns the dots of style names into underscores
            name = name.replace('_', '.') if kind == 'style' else name
            f.write(f'{PKG}:{kind}/{name} = 0x{int(value):08x}\n')


def patch(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'\s*<attr\s+name="android:lStar"\s*/>', '', text)
    text = re.sub(r'\s+android:lStar="[^"]*"', '', text)

    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr\s+name="(android:[^"]+)"\s*/>', line)
            if a and a.group(1) in seen:
                continue
            if a:
                seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    return re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, text, flags=re.S)


# The libraries: res (patched), packages, classes
lib_res, packages = [], []
for name in sorted(f[:-4] for f in os.listdir(aar_dir) if f.endswith('.aar')):
    lib = os.path.join(out_res, 'aar', name)
    with zipfile.ZipFile(os.path.join(aar_dir, name + '.aar')) as z:
        z.extractall(lib)
    manifest = os.path.join(lib, 'AndroidManifest.xml')
    jars = [os.path.join(lib, 'classes.jar')] + [os.path.join(lib, 'libs', j) for j in sorted(os.listdir(os.path.join(lib, 'libs')))] \
        if os.path.isdir(os.path.join(lib, 'libs')) else [os.path.join(lib, 'classes.jar')]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
    res = os.path.join(lib, 'res')
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    if package not in packages:
        packages.append(package)
    dst = os.path.join(out_res, 'lib', name)
    shutil.copytree(res, dst)
    for root, _, files in os.walk(dst):
        for f in files:
            if f.endswith('.xml'):
                p = os.path.join(root, f)
                t = open(p, encoding='utf-8').read()
                n = patch(t)
                if n != t:
                    open(p, 'w', encoding='utf-8').write(n)
    lib_res.append(dst)

flat = []
os.makedirs(os.path.join(out_res, 'flat'))
for i, res in enumerate(lib_res + [os.path.join(base, 'src/main/res')]):
    flat.append(os.path.join(out_res, 'flat', f'{i}.zip'))
    subprocess.run(['aapt2', 'compile', '--dir', res, '-o', flat[-1]], check=True)
cmd = ['aapt2', 'link', '-o', os.path.join(build, 'resources.ap_'), '-I', FRAMEWORK,
       '--manifest', os.path.join(base, 'src/main/AndroidManifest.xml'), '--auto-add-overlay',
       '--stable-ids', stable_ids, '--java', gen, '--extra-packages', ':'.join(packages)]
for f in flat:
    cmd += ['-R', f]
subprocess.run(cmd, check=True)
os.remove(os.path.join(gen, PKG.replace('.', '/'), 'R.java'))

# android:lStar (API 31) was dropped for the API 29 framework-res; put it back into the libraries' R.styleable.ColorStateListItem
LSTAR, NAME = 0x01010647, 'ColorStateListItem'
for root, _, files in os.walk(gen):
    for f in files:
        p = os.path.join(root, f)
        t = open(p).read()
        m = re.search(r'(public static (?:final )?int\[\] ' + NAME + r'\s*=\s*\{)([^}]*)(\};)', t)
        if not m or NAME + '_android_lStar' in t:
            continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
        pos = sum(1 for i in ids if i < LSTAR)
        ids.insert(pos, LSTAR)
        t = t[:m.start()] + m.group(1) + ', '.join('0x%08x' % i for i in ids) + m.group(3) + t[m.end():]
        t = re.sub(r'(public static (?:final )?int )(' + NAME + r'_\w+\s*=\s*)(\d+)',
                   lambda mm: mm.group(1) + mm.group(2) + str(int(mm.group(3)) + (int(mm.group(3)) >= pos)), t)
        t = re.sub(r'(public static (?:final )?int )(' + NAME + r'_android_alpha\s*=\s*\d+;)',
                   lambda mm: mm.group(0) + '\n' + mm.group(1) + NAME + '_android_lStar = %d;' % pos, t, count=1)
        open(p, 'w').write(t)

config = os.path.join(classes, 'com/android/tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write(f'android_merged_manifest={base}/src/main/AndroidManifest.xml\n'
            f'android_resource_apk={build}/resources.ap_\n'
            f'android_custom_package={PKG}\n')
